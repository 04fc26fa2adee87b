/*
 * Callback for a download's progress and state changes, each given the job; onStateChanged also
 * receives the new state code.
 */
package cn.solvario.sdk.download;

public interface DownloadListener {

	void onProgress(DownloadJob job);

	void onStateChanged(DownloadJob job, int state);
}
