/*
 * Turns a job's progress and state changes into a status-bar notification posted under the job's
 * id. Progress refreshes are throttled. A finished job gets a notice that opens the APK, and the
 * file is also passed to UiUtil.installApk. A failed job gets a warning that can be dismissed.
 */
package cn.solvario.sdk.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.UiUtil;

public class DownloadNotifier implements DownloadListener {

	private int currentPercent = 0, notifiedStep = 0;
	private Context context;
	private NotificationManager notificationManager;
	private Notification notification;
	private PendingIntent pendingIntent;

	public DownloadNotifier(Context context) {
		super();
		this.context = context;
	}

	/**
	 * The old notification is cancelled before its replacement is posted under the same id. States
	 * other than finished and failed leave the notification unchanged.
	 */
	@Override
	public void onStateChanged(DownloadJob job, int state) {
		notificationManager = ((NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE));
		switch (state) {

		// finished
		case 4:
			notificationManager.cancel(job.getId());
			showNotification(
					job,
					job.getTitle(),
					job.getTitle() + "",
					"",
					job.getId(),
					android.R.drawable.stat_sys_upload_done);
			UiUtil.installApk(job.getContext(), job.getFile());
			break;
		// failed
		case 5:
			notificationManager.cancel(job.getId());
			showNotification(job, job.getTitle(), job.getTitle() + "", "",
					job.getId(), android.R.drawable.stat_sys_warning);
			break;
		default:
			break;
		}

	}

	/**
	 * notifiedStep rises by 5 for each shown update, apart from the real percent. From 0 the first
	 * call always shows and the step becomes 5. Then 8% is skipped because 8-5 <= 5, 11% shows and
	 * the step becomes 10, and 14% is skipped. Once any update has been shown, 100% or more is
	 * never posted here.
	 */
	@Override
	public void onProgress(DownloadJob job) {

		currentPercent = job.getPercent();
		Logger.d(currentPercent + ">>>>>>>>>>>>>");
		// only refresh the notification in steps of 5 percent
		if ((currentPercent >= 100 && notifiedStep != 0)
				|| (notifiedStep != 0 && currentPercent - 5 <= notifiedStep)) {
			return;
		}
		notifiedStep += 5;
		showNotification(job, job.getTitle(), job.getTitle() + "",
				currentPercent + "", job.getId(),
				android.R.drawable.stat_sys_download);
	}

	/** A job keeps one notifier: any two are equal, so DownloadJob.addListener keeps the first. */
	@Override
	public boolean equals(Object o) {
		return o instanceof DownloadNotifier;
	}

	@Override
	public int hashCode() {
		return DownloadNotifier.class.hashCode();
	}

	private void showNotification(DownloadJob job, String ticker,
			String title, String text, int jobId, int iconId) {


		notification = new Notification.Builder(context).setSmallIcon(iconId)
				.setTicker(ticker).setWhen(System.currentTimeMillis())
				.setContentTitle(title).setContentText(text).build();
		// Warnings can be swiped away, while progress and done notices are ongoing.
		if (iconId == android.R.drawable.stat_sys_warning) {
			notification.flags = Notification.FLAG_AUTO_CANCEL;
		} else {
			notification.flags = Notification.FLAG_ONGOING_EVENT;
		}

		// The done notice opens the downloaded file as an APK in a new task, and the others carry
		// an empty intent. Different request codes keep the two pending intents apart.
		if (iconId == android.R.drawable.stat_sys_upload_done) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.fromFile(job.getFile()),
					"application/vnd.android.package-archive");
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			pendingIntent = PendingIntent.getActivity(context, 1, i, 0);
			notification.contentIntent = pendingIntent;
		} else {
			pendingIntent = PendingIntent.getActivity(context, 0, new Intent(),
					0);
			notification.contentIntent = pendingIntent;
		}
		notificationManager.notify(jobId, notification);

	}
}
