/*
 * AIR-callable function that shows or removes the SDK float view on the extension's activity
 * according to its first argument, and hands its context to BridgeFolatActivity. It always returns
 * null.
 */
package com.solvario.func;

import android.util.Log;

import cn.solvario.sdk.SolvarioSDKManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class SolvarioFolat implements FREFunction {

	private FREContext _context;
	private String TAG = "SolvarioFolat";
	private SolvarioSDKManager mSolvarioSDKManager;
	private int isShow = 0;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		_context = context;		
		
		try {			
			// Only 1 shows the view and any other int removes it; an empty array or a non-int
			// argument throws, skipping everything below and reaching the catch.
			isShow = args[0].getAsInt();
			Log.d(TAG, "---------打开个人信息中心-------");
			
			BridgeFolatActivity._context = _context;
			
			Log.d(TAG, "---------Intent处理-------");
			
			Log.d(TAG, "---------start处理-------");
			mSolvarioSDKManager = SolvarioSDKManager.getInstance(_context.getActivity());
			if(isShow == 1){
				mSolvarioSDKManager.showFloatView(_context.getActivity(), 0, 480);
			}else{
				mSolvarioSDKManager.removeFloatView();
			}
			
		} catch (Exception e) {
			// The event code is the tag and the level is the message text.
			_context.dispatchStatusEventAsync(TAG, "SolvarioFolat error");
		}
		
		return result;
	}
}
