/*
 * AIR native extension entry point: each createContext call returns a new context, and the
 * initialize and dispose hooks do nothing.
 */
package com.solvario.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class SolvarioExtension implements FREExtension {

	@Override
	public FREContext createContext(String extId) {
		return new SolvarioContext();
	}

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {

	}

}
