/*
 * Runs on the main looper so the dialogs it touches change on the UI thread; every message closes
 * the progress, and only what 2 opens the install dialog.
 */
package cn.solvario.sdk.pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Closes the version check's progress and offers to install the apk at msg.obj. */
class PayHandler extends Handler {
	final MobileSecurePayHelper helper;

	PayHandler(MobileSecurePayHelper helper) {
		super(Looper.getMainLooper());
		this.helper = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		helper.dismissProgress();
		if (msg.what == 2) {
			helper.showInstallDialog(helper.context, (String) msg.obj);
		}
	}
}
