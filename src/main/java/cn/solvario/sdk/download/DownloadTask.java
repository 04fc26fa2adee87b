/*
 * Runs on AppDownloadManager's pool and reports through the job: it makes the client with
 * NetUtils, stores client, request and response on the job, sets the total length, then copies the
 * body into a temp file while updating progress after every read. Only a whole body renamed onto
 * the target file reaches state 4; every early exit sets state 5. On an exception the temp file is
 * deleted, and the state becomes 5 unless it is already 3 or 6.
 */
package cn.solvario.sdk.download;

import cn.solvario.sdk.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

/**
 * Downloads a job's url to its file: the bytes go to file.tmp, renamed to the file once whole.
 * States: 2 downloading, 4 finished, 5 failed; a pause or cancel during the transfer keeps its
 * own state.
 */
public class DownloadTask implements Runnable {
	private DownloadJob job;
	private int mode;
	private String url;
	private File file;

	public DownloadTask(DownloadJob job, int mode, String url, File file) {
		this.job = job;
		this.mode = mode;
		this.url = url;
		this.file = file;
	}

	@Override
	public void run() {
		// The temp file sits beside the target, so the final rename stays within one directory.
		File temp = new File(file.getPath() + ".tmp");
		try {
			job.httpClient = NetUtils.createHttpClient(job.getContext());
			// Without a client the job fails before any request is made.
			if (job.httpClient == null) {
				job.setState(5);
				return;
			}
			job.httpGet = new HttpGet(url);
			job.httpResponse = job.httpClient.execute(job.httpGet);
			// Any status other than 200 fails the job.
			if (job.httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				job.setState(5);
				return;
			}
			// HttpEntity reports a negative length when the server gives none, and that value is
			// stored as is.
			job.setTotalLength(job.httpResponse.getEntity().getContentLength());
			// State 2 is set only once a 200 response has arrived.
			job.setState(2);
			NetUtils.ensureParentExists(file);
			InputStream in = job.httpResponse.getEntity().getContent();
			FileOutputStream out = new FileOutputStream(temp);
			byte[] buf = new byte[8192];
			long done = 0;
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				done += n;
				// done is cumulative: after reads of 8192 and then 100 bytes it is 8292.
				job.updateProgress(done);
			}
			out.close();
			in.close();
			// If the rename fails the job fails and the whole download stays in the temp file.
			if (!temp.renameTo(file)) {
				job.setState(5);
				return;
			}
			job.setState(4);
		} catch (Exception e) {
			Logger.d("download " + url + " stopped: " + e);
			// The partial temp file is removed on any exception, including one from a stopped
			// transfer.
			temp.delete();
			// States 3 and 6 are kept as they are; every other state becomes 5.
			if (job.getState() != 3 && job.getState() != 6) {
				job.setState(5);
			}
		}
	}
}
