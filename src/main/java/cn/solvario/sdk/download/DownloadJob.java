/*
 * Holds one download (its url, target file, progress, state and listeners) and moves it through
 * the state codes listed on the state field. start either reports a file already on disk as
 * finished, merges into an equal job the manager already holds, or enqueues the job and submits a
 * new DownloadTask. pause, cancel and restart switch states and close any open HTTP connection.
 * Every accepted state change goes to the listeners and is written back to the store as a
 * DownloadRecord, and mode 1 jobs also carry a DownloadNotifier.
 */
package cn.solvario.sdk.download;

import android.content.Context;

import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.StorageHelper;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class DownloadJob {
	private File file;
	private String url;
	private Context context;
	long downloadedBytes;
	private Object tag;
	private List listeners;
	private byte[] data;
	private int id;
	private String title;
	private int lastPercent;
	private long totalLength;
	private String packageName;
	private String extraA;
	private String extraB;
	private String extra;
	int priority;
	// 0 idle, 1 queued, 2 downloading, 3 paused, 4 finished, 5 failed, 6 cancelled
	int state;
	// 1 persisted with notifications, 2 plain download
	int mode;
	AppDownloadManager manager;
	private DownloadTask task;
	HttpClient httpClient;
	HttpGet httpGet;
	HttpResponse httpResponse;

	/**
	 * Listeners are not part of the record, so a restored mode 1 job gets its notifier back here.
	 */
	public DownloadJob(Context context, AppDownloadManager manager,
			DownloadRecord record) {
		listeners = new CopyOnWriteArrayList();
		lastPercent = -1;
		httpClient = null;
		httpGet = null;
		httpResponse = null;
		this.context = context;
		url = record.url;
		file = new File(record.path);
		priority = record.priority;
		state = record.state;
		id = record.id;
		title = record.title;
		data = record.data;
		mode = record.mode;
		downloadedBytes = record.downloadedLength;
		totalLength = record.totalLength;
		extra = record.extra;
		this.manager = manager;
		extraA = record.extraA;
		packageName = record.packageName;
		extraB = record.extraB;
		if (mode == 1) {
			ensureNotifyListener();
		}
	}

	public DownloadJob(Context context, String url, File file, int priority) {
		listeners = new CopyOnWriteArrayList();
		lastPercent = -1;
		totalLength = -1L;
		extra = "";
		mode = 2;
		httpClient = null;
		httpGet = null;
		httpResponse = null;
		this.context = context;
		this.url = url;
		this.file = file;
		this.priority = priority;
		state = 0;
		downloadedBytes = 0L;
		manager = AppDownloadManager.getInstance(context.getApplicationContext());
	}

	/**
	 * setMode runs after the defaults are set, so a mode of 1 still attaches the notifier.
	 */
	public DownloadJob(Context context, String url, File file, int priority,
			int mode, String title, String packageName) {

		listeners = new CopyOnWriteArrayList();
		lastPercent = -1;
		totalLength = -1L;
		extra = "";
		this.mode = 2;
		httpClient = null;
		httpGet = null;
		httpResponse = null;
		this.context = context;
		this.url = url;
		this.file = file;
		this.priority = priority;
		state = 0;
		downloadedBytes = 0L;
		setTitle(title);
		setMode(mode);
		setPackageName(packageName);
		manager = AppDownloadManager.getInstance(context.getApplicationContext());
	}

	/**
	 * Adds a notifier only when none is present, so repeated setMode(1) calls leave a single one.
	 */
	private void ensureNotifyListener() {
		for (Object listener : listeners) {
			if (listener.getClass() == DownloadNotifier.class) {
				return;
			}
		}
		addListener(new DownloadNotifier(context));
	}

	/**
	 * Without mounted external storage nothing is queued and the state stays as it was, and only
	 * mode 1 jobs warn the user. Otherwise the job is marked queued before its task reaches the
	 * manager.
	 */
	private void startDownload() {
		if (!StorageHelper.isSdCardMounted()) {
			if (mode == 1) {
				StorageHelper.notifySdCardUnavailable();
			}

		} else {
			setState(1);
			task = new DownloadTask(this, mode, url, file);
			manager.submitTask(task);
		}
	}

	public Context getContext() {
		return context;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * A reported length of zero is ignored, so the previous value, usually -1, stays.
	 */
	public void setTotalLength(long length) {
		if (length != 0L) {
			totalLength = length;
		}
	}

	public void addListener(DownloadListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public void setTitle(String t) {
		title = t;
	}

	public int getId() {
		return id;
	}

	public void setMode(int mode) {
		this.mode = mode;
		if (mode == 1)
			ensureNotifyListener();
	}

	/**
	 * Listeners hear only whole-percent changes. With a total of 2000 bytes, 500 and 510 both give
	 * 25, so the second call only stores the byte count.
	 */
	public void updateProgress(long bytes) {
		downloadedBytes = bytes;
		int previousPercent = lastPercent;
		lastPercent = (int) (100L * bytes / getTotalLength());
		if (lastPercent == previousPercent)
			return;
		for (Object listener : listeners) {
			((DownloadListener) listener).onProgress(this);
		}
		if (mode == 1)
			manager.notifyJobsChanged();
	}

	public void setExtraA(String extraA) {
		this.extraA = extraA;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Cancelled (6) is final here: every later state is dropped. restart reopens a cancelled job
	 * by writing the field directly instead.
	 */
	public void setState(int state) {
		if (this.state == 6) {
			return;
		}
		// finished and failed are reported again even when unchanged
		if (this.state == state && state != 4
				&& state != 5) {
			return;
		}
		this.state = state;
		for (Object listener : listeners) {
			((DownloadListener) listener).onStateChanged(this, state);
		}
		manager.getStore().updateRecord(toRecord());
		if (mode == 1) {
			manager.notifyJobsChanged();
		}
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getMode() {
		return mode;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getState() {
		return state;
	}

	/**
	 * Two jobs are the same download when url and file match, whatever their id or state, and
	 * hashCode uses the same pair.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if ((obj instanceof DownloadJob))
			return ((DownloadJob) obj).url.equals(url)
					&& file.equals(((DownloadJob) obj).file);
		else
			return false;
	}

	public String getUrl() {
		return url;
	}

	public File getFile() {
		return file;
	}

	public Object getTag() {
		return tag;
	}

	@Override
	public int hashCode() {
		return url.hashCode() + file.hashCode();
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * The path is stored absolute, and the store matches rows by url and this path.
	 */
	protected DownloadRecord toRecord() {
		DownloadRecord record = new DownloadRecord();
		record.id = id;
		record.title = title;

		record.priority = priority;
		record.url = url;
		record.path = file.getAbsolutePath();
		record.totalLength = totalLength;
		record.downloadedLength = downloadedBytes;
		record.state = state;
		record.extra = extra;
		record.data = data;
		record.mode = mode;
		record.extraA = extraA;
		record.packageName = packageName;
		record.extraB = extraB;

		return record;
	}

	public void start() {

		if (file == null || url == null) {
			Logger.d("file or url is null cancel start job ");

			return;
		}
		Logger.d("downloadjob [ " + file + " ; " + url + " ] start");
		// A file already on disk counts as finished. A mode 1 job is still recorded in the store
		// before state 4 is reported.
		if (file.exists()) {
			if (mode == 1) {
				manager.getStore().enqueue(this);
			}
			setState(4);
		} else {
			if (manager != null) {
				// An equal job that is queued or downloading only gains this job's listeners and
				// tag. A paused, finished or failed one also takes the priority and is forced to
				// state 5, so restart takes its startDownload branch. For example, a finished job
				// whose file was deleted is downloaded again.
				DownloadJob job = manager.findJob(this);
				if (job != null) {
					switch (job.getState()) {
					case 1:
					case 2:
						for (Object listener : listeners) {
							job.addListener((DownloadListener) listener);
						}
						if (tag != null) {
							job.setTag(tag);
						}

						break;
					case 3:
					case 4:
					case 5:
						for (Object listener : listeners) {
							job.addListener((DownloadListener) listener);
						}
						job.state = 5;
						job.setPriority(priority);
						job.setTag(tag);
						job.restart();
						break;
					}

				} else {
					// A mode 1 job starts only if the store accepted it. A mode 2 job is
					// registered with the manager and started regardless.
					if (mode == 1) {
						if (manager.getStore().enqueue(this)) {
							startDownload();
						}
					} else {
						manager.addJob(this);
						startDownload();
					}
				}
			}

		}

	}

	/**
	 * Idle or cancelled jobs go back through start, which re-checks the disk and the manager.
	 * Paused or failed jobs get a new task directly. A finished job whose file still exists only
	 * reports finished again; without the file, any connection is shut down and it downloads anew.
	 * Queued and downloading jobs are left alone.
	 */
	public void restart() {
		Logger.d("DownloadJob [ " + file + " ; " + url + " ] restart() with old state -> " + state);
		switch (state) {
		case 0:
		case 6:
			state = 0;
			start();
			break;
		case 3:
		case 5:
			state = 0;
			startDownload();
			break;
		case 4:
			if (file.exists()) {
				setState(4);
				break;
			}
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
			state = 0;
			startDownload();
			break;
		}

	}

	/**
	 * A queued job's task is withdrawn from the manager and a running job loses its connection. A
	 * job in any other state is simply marked paused.
	 */
	public void pause() {
		switch (state) {
		case 1:
			manager.cancelTask(task);
			break;
		case 2:
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
			break;
		}

		setState(3);
	}

	/**
	 * Stops work as pause does and drops the job from the manager before reporting the final
	 * cancelled state.
	 */
	public void cancel() {
		switch (state) {
		case 1:
			manager.cancelTask(task);
			break;
		case 2:
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
			break;
		}

		manager.removeJob(this);
		setState(6);
	}

	/**
	 * The Content-Length of the live response is read the first time the length is still unknown.
	 */
	public long getTotalLength() {
		if (totalLength == -1L && httpResponse != null) {
			setTotalLength(httpResponse.getEntity().getContentLength());
		}
		return totalLength;
	}

	/**
	 * The percent is derived here only before the first progress update. Negative results, such as
	 * those from a length of -1, are reported as 0.
	 */
	public int getPercent() {
		if (lastPercent == -1) {
			if (totalLength == -1L)
				totalLength = getTotalLength();
			lastPercent = (int) (downloadedBytes * 100L / totalLength);
		}
		if (lastPercent < 0) {
			return 0;
		} else {
			return lastPercent;
		}
	}

	@Override
	public String toString() {
		return "DownloadJob [name=" + title + "]";
	}
}
