/*
 * Drives the loading dots: it reposts itself on the Loading's handler every 300 ms, each time
 * sending the next dot index as a message, until the Loading's hidden flag is set.
 */
package cn.solvario.ui;

import cn.solvario.sdk.util.ImageResources;

/** Steps the lit dot every 300 ms until the loading view is hidden. */
class LoadingAnimator implements Runnable {
	final Loading loading;
	private int step = 0;

	LoadingAnimator(Loading loading) {
		this.loading = loading;
	}

	void start() {
		// The lit drawable is loaded once and kept on the Loading, so later starts reuse it.
		if (loading.activeDrawable == null) {
			loading.activeDrawable = ImageResources.loadDrawable(loading.context, "solvario_res/dian_03.png");
		}
		loading.handler.post(this);
	}

	@Override
	public void run() {
		if (loading.hidden) {
			return;
		}
		// The index wraps around. With three dots, steps 0, 1, 2 and 3 send 0, 1, 2 and then 0
		// again.
		loading.handler.sendEmptyMessage(step++ % loading.dots.length);
		loading.handler.postDelayed(this, 300);
	}
}
