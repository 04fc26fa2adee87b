/*
 * Registers the extension's native functions with AIR. getFunctions first points the resource
 * table at this context, then maps the names SolvarioUser and SolvarioFolat to their handlers.
 * dispose releases nothing.
 */
package com.solvario.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.solvario.func.ResHandle;
import com.solvario.func.SolvarioFolat;
import com.solvario.func.SolvarioUser;

import java.util.HashMap;
import java.util.Map;

public class SolvarioContext extends FREContext {

	/**
	 * Passed to setResourctID along with the context.
	 */
	private String TAG = "SolvarioContext";

	@Override
	public Map<String, FREFunction> getFunctions() {
		// The plugin's R table must point at this package's ids before any function runs.
		ResHandle.setResourctID(this, TAG);
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("SolvarioUser", new SolvarioUser());
		functions.put("SolvarioFolat", new SolvarioFolat());
		return functions;
	}

	@Override
	public void dispose() {

	}
}
