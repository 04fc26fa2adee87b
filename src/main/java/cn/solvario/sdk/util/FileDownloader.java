/*
 * Synchronous downloader: run() opens an HTTP client, GETs the URL and streams the body into the
 * path; whoever calls run() then reads downloaded.
 */
package cn.solvario.sdk.util;

import android.content.Context;

import cn.solvario.sdk.download.NetUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * Downloads one URL to a file path. run() blocks until done; downloaded tells whether the whole
 * file was written.
 */
public class FileDownloader implements Runnable {

	public boolean downloaded = false;
	private String url;
	private String path;
	private Context context;

	public FileDownloader(String url, String path, Context context) {
		this.url = url;
		this.path = path;
		this.context = context;
	}

	@Override
	public void run() {
		HttpClient client = NetUtils.createHttpClient(context);
		if (client == null) {
			// With no client, run returns at once and downloaded stays false.
			return;
		}
		File file = new File(path);
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			// Any status but 200 ends without touching the file, so an earlier file at the path is
			// left as it was.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				Logger.d("download failed " + url);
				return;
			}
			NetUtils.ensureParentExists(file);
			InputStream in = response.getEntity().getContent();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			downloaded = true;
		} catch (Exception e) {
			Logger.d("download error " + e);
			// Any exception, including one from execute before anything is written, deletes
			// whatever is at the path.
			file.delete();
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
