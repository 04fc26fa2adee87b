/*
 * Reports the device online. Then, if CmgeAppService holds an APK download URL, it downloads that
 * file on this same thread into cmge/collection on external storage. It records in the manager's
 * hasDownd flag whether the download finished.
 */
package cn.solvario.sdk;

import android.os.Environment;

import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.FileDownloader;
import cn.solvario.sdk.util.Logger;

class DownloadTask implements Runnable {
	final SolvarioSDKManager manager;

	DownloadTask(SolvarioSDKManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		ApiClient.getInstance(SolvarioSDKManager.mContext).reportOnline();
		
		if (CmgeAppService.apkInfo != null && CmgeAppService.apkInfo.downloadUrl != null) {
			// The saved file name is the URL text after its last slash, so x/y/game.apk gives
			// game.apk. With no slash, lastIndexOf gives -1 and the whole URL is kept.
			StringBuffer fName = new StringBuffer(CmgeAppService.apkInfo.downloadUrl) ;			
			FileDownloader loader = new FileDownloader(
					CmgeAppService.apkInfo.downloadUrl, Environment
							.getExternalStorageDirectory()
							+ "/cmge/collection/"
							+ fName.delete(0, fName.lastIndexOf("/") + 1),
					SolvarioSDKManager.mContext);
			loader.run();
			manager.hasDownd = loader.downloaded;

			Logger.d("Thread" + manager.hasDownd);
		}

	}
}
