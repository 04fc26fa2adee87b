/*
 * Runs the manager's init() on whatever thread executes this task.
 */
package cn.solvario.sdk;

class SdkInitTask implements Runnable {
	final SolvarioSDKManager manager;

	SdkInitTask(SolvarioSDKManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.init();
	}

}
