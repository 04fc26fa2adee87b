/*
 * Full-screen activity that shows the SDK float view and a tap-to-return message over a background
 * drawable looked up through the extension context. The static floatShown flag is shared by every
 * instance: onCreate skips showing the float view while it is already true, and a tap on the
 * screen, the Back key, or destruction while the flag is set each clear it and remove the float
 * view.
 */
package com.solvario.func;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.SolvarioSDKManager;

import com.adobe.fre.FREContext;

public class BridgeFolatActivity extends Activity implements View.OnClickListener{
	
	// Tracks whether the float view is currently shown by this activity
	private static Boolean floatShown = false;
	public static final String MYACTIVITY_ACTION = "com.solvario.func.BridgeFolatActivity";
	private LinearLayout layout;
	private String TAG = "BridgeFolatActivity";
	private SolvarioSDKManager mSolvarioSDKManager;
	/**
	 * onCreate reads a resource id through this, so it must be set before the activity starts.
	 * SolvarioFolat.call sets it.
	 */
	public static FREContext _context;
	
	@Override
	public void onClick(View v)
    {
 
		// Only the layout gets id 1 and this listener, and the text view has no click listener of
		// its own, so a tap anywhere on screen reaches the first case.
		switch(v.getId()){
	    case 0x00000001:
	    	Log.d(TAG, "---------退出-------");
	    	floatShown = false;
	    	// Clearing the flag before finish() keeps onDestroy from removing the float view a
	    	// second time.
	    	mSolvarioSDKManager.removeFloatView();
	    	finish();
	        break;
	    	
		default:break;
		}
		
    }
	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mSolvarioSDKManager = SolvarioSDKManager.getInstance(this);
		if(!floatShown){
			// The float view is not shown again while the flag is still true from an instance that
			// has not cleared it.
			mSolvarioSDKManager.showFloatView(this, 0, 480);
		}
		
		Log.d(TAG, "---------getResourceId--2-----");
		
		
		 // requestWindowFeature must run before setContentView, or Android throws an exception.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
	 
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			          WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		 
		 layout = new LinearLayout(this);  
		 layout.setOrientation(LinearLayout.VERTICAL);  
		 layout.setBackgroundResource(_context.getResourceId("drawable.bg"));  
		 setContentView(layout); 
		 
		 TextView textv = new TextView(this);
         String str = "跳转支付验证！点击任意返回游戏....";
         textv.setText(str);
         
         layout.addView(textv);
         layout.setId(0x00000001);
         layout.setOnClickListener(this);	    
         
         // Set even when showFloatView was skipped, so the flag stays true until one of the three
         // exit paths clears it.
         floatShown = true;
	   
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The key is still passed to super, which by default finishes the activity; onDestroy then
		// finds the flag already false.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			floatShown = false;
			mSolvarioSDKManager.removeFloatView();
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Destroyed without a tap or Back (rotation, reclaimed): the float view goes here.
		if (floatShown) {
			floatShown = false;
			mSolvarioSDKManager.removeFloatView();
		}
		super.onDestroy();
	}

}
