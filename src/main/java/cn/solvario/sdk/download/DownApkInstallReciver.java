/*
 * Clears the download notification of any job whose package was just installed. On each
 * ACTION_PACKAGE_ADDED broadcast it reads the intent's data string and fetches the download
 * manager's job list. It then cancels the notification posted under the id of every job whose
 * package matches.
 */
package cn.solvario.sdk.download;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.solvario.sdk.util.Logger;

import java.util.List;

public class DownApkInstallReciver extends BroadcastReceiver {

	private String packageData;
	private NotificationManager notificationManager;
	private AppDownloadManager downloadManager;
	private List jobs;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			packageData = intent.getDataString();
			Logger.d("packageName" + packageData);
			downloadManager = AppDownloadManager.getInstance(context);
			jobs = downloadManager.getJobs();
			cancelInstalledNotifications(jobs);
		}

	}

	private void cancelInstalledNotifications(List jobs) {
		int size = jobs.size();
		for (int i = 0; i < size; i++) {

			DownloadJob job = (DownloadJob) jobs.get(i);
			Logger.d("packagejob:" + job.getPackageName());
			// The added-package data string has the form package:<name>, so the job's package name
			// is given the same prefix before comparing.
			if (("package:" + job.getPackageName()).equals(packageData)) {
				notificationManager.cancel(job.getId());
				Logger.d("is our package ");
			} else {
				Logger.d("not our package");
			}
		}
	}

}
