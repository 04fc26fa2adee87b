/*
 * AIR-callable function that reads an int type from its first argument and passes it to the SDK
 * manager's getValidatedUser, returning null in every case.
 */
package com.solvario.func;

import android.util.Log;

import cn.solvario.sdk.SolvarioSDKManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class SolvarioUser implements FREFunction {

	private FREContext _context;
	private String TAG = "SolvarioUser";
	private SolvarioSDKManager mSolvarioSDKManager;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		FREObject result = null;

		_context = context;

		Log.d(TAG, "---------在这里调用执行有效验证-------");

		int type;
		try {
			type = args[0].getAsInt();
		} catch (Exception e) {
			// An empty array or a non-int first argument reports this status and returns before
			// the SDK manager is touched.
			_context.dispatchStatusEventAsync(TAG, "arg1 error");
			return result;
		}
		Log.d(TAG, "---------type=" + type);

		mSolvarioSDKManager = SolvarioSDKManager.getInstance(_context.getActivity());
		mSolvarioSDKManager.getValidatedUser(type);
		// The constant "ok" is sent once getValidatedUser returns and carries nothing from that
		// call.
		_context.dispatchStatusEventAsync(TAG, "ok");

		return result;
	}

}
