/*
 * Small helpers for the pay code: a progress dialog built and shown in one call, and debug logging
 * under a given tag.
 */
package cn.solvario.sdk.pay;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

class PayUtil {

	static ProgressDialog showProgress(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		// Shown before returning, so the caller keeps the dialog only to dismiss it.
		dialog.show();
		return dialog;
	}

	static void log(String tag, String info) {
		Log.d(tag, info);
	}
}
