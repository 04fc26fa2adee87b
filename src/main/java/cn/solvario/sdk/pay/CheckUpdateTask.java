/*
 * Runs in the background after the apk copy; whatever the check finds, the handler always gets
 * message 2, so the progress closes even when there is no update.
 */
package cn.solvario.sdk.pay;

import android.content.pm.PackageInfo;

/**
 * Off the UI thread: asks whether the bundled pay service apk is outdated and fetches the newer one
 * over it, then tells the helper's handler (what 2, the apk path) to offer the install.
 */
class CheckUpdateTask implements Runnable {
	final MobileSecurePayHelper helper;
	final boolean copied;
	final String path;

	CheckUpdateTask(MobileSecurePayHelper helper, boolean copied, String path) {
		this.helper = helper;
		this.copied = copied;
		this.path = path;
	}

	@Override
	public void run() {
		// Only a copied apk can be read for its package info; otherwise the check is skipped and
		// the install is still offered.
		if (copied) {
			PackageInfo info = MobileSecurePayHelper.getApkPackageInfo(helper.context, path);
			String url = helper.getUpdateUrl(info);
			if (url != null) {
				helper.downloadApk(helper.context, url, path);
			}
		}
		helper.handler.sendMessage(helper.handler.obtainMessage(2, path));
	}
}
