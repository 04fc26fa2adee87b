/*
 * Marks its LoginTask as cancelled when the task's own progress dialog is cancelled, so
 * onLoginResult ignores the later response.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {
	final LoginTask task;

	final LoginActivity activity;

	LoginCancelListener(LoginTask task,LoginActivity activity){
		this.task=task;
		this.activity=activity;
	}

		@Override
		public void onCancel(DialogInterface dialog) {
			task.cancelled = true;
		}

}
