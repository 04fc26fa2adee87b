/*
 * Dialog button handler that dismisses the dialog it belongs to, leaving the apk uninstalled.
 */
package cn.solvario.sdk.pay;

import android.content.DialogInterface;

/** Closes the install dialog. */
class CancelClickListener implements DialogInterface.OnClickListener {
	final MobileSecurePayHelper helper;

	CancelClickListener(MobileSecurePayHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
