/*
 * On the main looper, each message lights the dot at index msg.what and gives every other dot the
 * plain drawable.
 */
package cn.solvario.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Lights the dot whose index msg.what holds and dims the others. */
class LoadingHandler extends Handler {
	final Loading loading;

	LoadingHandler(Loading loading) {
		// Binding to the main looper means messages sent from any thread update the dot views on
		// the UI thread.
		super(Looper.getMainLooper());
		this.loading = loading;
	}

	@Override
	public void handleMessage(Message msg) {
		for (int i = 0; i < loading.dots.length; i++) {
			loading.dots[i].setImageDrawable(i == msg.what ? loading.activeDrawable : loading.dotDrawable);
		}
	}
}
