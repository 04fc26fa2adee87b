/*
 * Removes a saved account named by an AccountEntry in msg.obj. msg.obj must be non-null with a
 * non-null username, or handleMessage throws. It drops msg.what from pendingTasks and empties both
 * form fields if they show the same trimmed username. It then removes the account under its UiUtil
 * key and refreshes the adapter.
 */
package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.entity.AccountEntry;
import cn.solvario.sdk.util.UiUtil;

class LoginHandler extends Handler {

	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		this.activity.pendingTasks.remove(msg.what);
		AccountEntry entry = (AccountEntry) msg.obj;
		if (entry.username.trim().equals(
				this.activity.form.username.getText().toString().trim())) {
			this.activity.form.username.setText("");
			this.activity.form.password.setText("");
		}
		this.activity.accountList.removeAccount(UiUtil.accountKey(entry.username));

		this.activity.adapter.notifyDataSetChanged();
	}
    
    
}
