/*
 * Logs out through ApiClient, clears the SolvarioSDKManager singleton, then calls the manager's
 * sendUserAction.
 */
package cn.solvario.sdk;

import cn.solvario.sdk.util.ApiClient;

class LogoutTask implements Runnable{
	final SolvarioSDKManager manager;
	LogoutTask(SolvarioSDKManager manager) {
		this.manager=manager;
	}

	@Override
	public void run() {
		ApiClient.getInstance(SolvarioSDKManager.mContext).logout();
		SolvarioSDKManager.instance = null;		
		manager.sendUserAction();

	}

}
