/*
 * Holds LoginActivity's form fields, progress dialog and step counters. dismissProgress closes the
 * dialog only while it exists and is showing, so repeated calls do nothing.
 */
package cn.solvario.sdk;

import android.widget.EditText;

class LoginFormState {
	final LoginActivity activity;
	protected int state;
	  protected int step;
	  protected int maxSteps;
	  protected String title;
	EditText username;
	EditText password;
	LoginDialog progressDialog;
	  
	  LoginFormState(LoginActivity activity){
	  	this.activity=activity;
	  	    this.state = 0;
		  	    this.step = 0;
		  	    this.maxSteps = 7;
		  	    this.title = null;
	  };

	void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
