/*
 * Sets its LoginTask's cancelled flag when the form's already-showing progress dialog is
 * cancelled. LoginTask attaches it there instead of creating its own dialog.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
						final LoginTask task;

						final LoginActivity activity;

						ProgressCancelListener(LoginTask task,LoginActivity activity){
							this.task=task;
							this.activity=activity;
						}

						@Override
						public void onCancel(DialogInterface dialog) {
							task.cancelled = true;
						}
    }
