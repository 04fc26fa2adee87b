package cn.solvario.sdk;

import cn.solvario.sdk.model.UserAction;
import cn.solvario.sdk.util.ApiClient;

/**
 * Sends one UserAction through checkValidatedUser on the thread that runs this task.
 */
class SubmitActionTask implements Runnable {
	final SolvarioSDKManager manager;
	final UserAction action;

	SubmitActionTask(SolvarioSDKManager manager, final UserAction action) {
		this.manager = manager;
		this.action = action;
	}

	@Override
	public void run() {
		ApiClient.getInstance(SolvarioSDKManager.mContext).checkValidatedUser(action);
	}
}
