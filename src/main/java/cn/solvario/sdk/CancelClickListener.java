/*
 * Cancels the login progress dialog when its cancel button is tapped, which also fires the
 * dialog's cancel listener.
 */
package cn.solvario.sdk;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final LoginDialog dialog;
	final LoginActivity activity;

	CancelClickListener(LoginDialog dialog, LoginActivity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
