/*
 * Singleton built on the application context. Its job list lives in a DownloadStore created on
 * first use, and submitted tasks run on a fixed pool of two threads, with each task's Future kept
 * in tasks so cancelTask can interrupt it. Only getStore, submitTask and cancelTask are
 * synchronized.
 */
package cn.solvario.sdk.download;

import android.content.Context;

import cn.solvario.sdk.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Owns the download jobs (through DownloadStore) and runs their tasks, two at a time. */
public class AppDownloadManager {

	private static AppDownloadManager instance;
	private Context context;
	private DownloadStore store;
	/**
	 * With two threads, a third submitted task waits in the pool's queue until one finishes.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(2);
	private Map tasks = new HashMap();

	private AppDownloadManager(Context context) {
		this.context = context;
	}

	public static synchronized AppDownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new AppDownloadManager(context.getApplicationContext());
		}
		return instance;
	}

	public synchronized DownloadStore getStore() {
		if (store == null) {
			store = new DownloadStore(context, this);
		}
		return store;
	}

	public List getJobs() {
		return getStore().getJobs();
	}

	/** The job for the same url and file, or null. */
	public DownloadJob findJob(DownloadJob job) {
		List jobs = getJobs();
		// indexOf compares by DownloadJob.equals, so a different object that equals a stored job
		// finds the stored one.
		int i = jobs.indexOf(job);
		return i < 0 ? null : (DownloadJob) jobs.get(i);
	}

	public void addJob(DownloadJob job) {
		// A job equal to one already held is not added; the add goes straight into the list the
		// store returns.
		if (!getJobs().contains(job)) {
			getJobs().add(job);
		}
	}

	public void removeJob(DownloadJob job) {
		getStore().removeJob(job);
	}

	public synchronized void submitTask(DownloadTask task) {
		// Submitting the same task again replaces its stored Future with the new one.
		tasks.put(task, executor.submit(task));
	}

	public synchronized void cancelTask(DownloadTask task) {
		// The Future is removed, so a second cancel finds nothing; cancel(true) interrupts the
		// thread if the task is running, and a task never submitted is ignored.
		Future future = (Future) tasks.remove(task);
		if (future != null) {
			future.cancel(true);
		}
	}

	public void notifyJobsChanged() {
		Logger.d("download jobs changed: " + getJobs().size());
	}
}
