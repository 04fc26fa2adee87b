/*
 * Remote callback through which the Alipay service drives the payer's activity. It launches the
 * named component with the supplied extras plus the caller's pid, ignores payEnd, and always asks
 * for the loading screen to stay visible.
 */
package cn.solvario.sdk.pay;

import android.content.Intent;
import android.os.Bundle;

import com.alipay.android.app.IRemoteServiceCallback;

class PayServiceCallback extends IRemoteServiceCallback.Stub {
	final MobileSecurePayer payer;

	PayServiceCallback(MobileSecurePayer payer) {
		this.payer = payer;
	}

	/**
	 * 切换Activity。
	 */
	@Override
	public void startActivity(String packageName, String className, int iCallingPid,
			Bundle bundle) {
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		if (bundle == null) {
			bundle = new Bundle();
		}
		try {
			bundle.putInt("CallingPid", iCallingPid);
			intent.putExtras(bundle);
		} catch (Exception e) {
			e.printStackTrace();
		}
		intent.setClassName(packageName, className);
		// Relies on payer.activity, which pay sets before binding, so this works only after a
		// payment has started.
		payer.activity.startActivity(intent);
	}

	@Override
	public void payEnd(boolean success, String result) {
	}

	/**
	 * 是否隐藏载入页面，此处总是返回否。
	 */
	@Override
	public boolean isHideLoadingScreen() {
		return false;
	}

}
