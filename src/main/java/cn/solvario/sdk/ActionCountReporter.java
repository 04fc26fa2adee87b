package cn.solvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import cn.solvario.sdk.model.UserAction;
import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.util.ApiClient;

/**
 * Uploads the menu-open count that FloatClickListener stores, then takes the sent count off it.
 * Nothing is sent while the count is 0.
 */
class ActionCountReporter implements Runnable {

	final SolvarioSDKManager manager;

	ActionCountReporter(SolvarioSDKManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		SharedPreferences sp = SolvarioSDKManager.mContext.getSharedPreferences("SaveSetting",
				Context.MODE_PRIVATE);
		int acts = sp.getInt("actions", 0);
		if (acts == 0)
			return;
		UserAction report = new UserAction();
		report.type = 1;
		report.value = String.valueOf(acts);
		ApiClient.getInstance(SolvarioSDKManager.mContext).reportUserAction((AppInfo) null,
				report);

		// Once the report call returns, whatever its result, the reported count is taken off, so
		// menu opens made during the call stay for the next report.
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt("actions", sp.getInt("actions", 0) - acts);
		edit.commit();

	}
}
