/*
 * Logs in on a background thread through ApiClient and handles the outcome on the UI thread. If
 * cancelled is set, the result is dropped without touching the UI. Code 0 sets RESULT_OK and
 * passes the response to onLoginSuccess. Any other code, or a null response, shows a failure
 * message and clears CmgeAppService.loginInProgress.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.solvario.sdk.model.ResponseMessage;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.Logger;

class LoginTask extends AsyncTask<Void, Void, ResponseMessage> {
	final LoginActivity activity;
	/**
	 * Set by either cancel listener and read in onLoginResult; both run on the UI thread.
	 */
	boolean cancelled = false;
	LoginDialog progressDialog;
	Context context;
	String username;
	String password;

	/**
	 * Must run on the UI thread, as it may create and show a dialog. A progress dialog already
	 * showing on the form is reused with a ProgressCancelListener. Otherwise a new LoginDialog
	 * with a LoginCancelListener is shown.
	 */
	public LoginTask(LoginActivity activity, Context context, String username,
			String password) {
		this.activity = activity;
		this.context = context;
		this.username = username;
		this.password = password;
		this.cancelled = false;
		if (this.activity.form.progressDialog != null
				&& this.activity.form.progressDialog.isShowing()) {
			this.activity.form.progressDialog
					.setOnCancelListener(new ProgressCancelListener(this,
							activity));
		} else {
			this.progressDialog = new LoginDialog(activity, context);
			this.progressDialog
					.setOnCancelListener(new LoginCancelListener(this, activity));
			this.progressDialog.show();
		}
	}

	protected ResponseMessage doLogin(Void... params) {
		ResponseMessage result = ApiClient.getInstance(context).login(username,
				password, 1);
		return result;
	}

	protected void onLoginResult(ResponseMessage result) {
		Logger.d("AsyncTask完成");
		if (this.cancelled) {
			Logger.d("已经取消登录");

			return;
		}
		this.activity.form.dismissProgress();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
		if (result != null)
			switch (result.code) {
			case 0:
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.onLoginSuccess(result);
				break;
			default:
				activity.showMessage("登录失败： " + result.message);
				CmgeAppService.loginInProgress = false;
				break;
			}
		else {
			activity.showMessage("登录失败");
			CmgeAppService.loginInProgress = false;
		}

	}

	@Override
	protected ResponseMessage doInBackground(Void... arg0) {
		return doLogin(arg0);
	}

	@Override
	protected void onPostExecute(ResponseMessage result) {
		onLoginResult(result);
	}

}
