/*
 * Small HTTP helper for the pay helper: one method POSTs text and returns the reply, the other
 * downloads a file synchronously through FileDownloader.
 */
package cn.solvario.sdk.pay;

import android.content.Context;

import cn.solvario.sdk.download.NetUtils;
import cn.solvario.sdk.util.FileDownloader;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/** Talks to the pay service's update server. */
class PayHttpClient {
	final Context context;

	PayHttpClient(Context context) {
		this.context = context;
	}

	/** POSTs the text and returns the answer's text; null when no answer came. */
	String sendRequest(String data, String url) throws IOException {
		HttpClient client = NetUtils.createHttpClient(context);
		// A null client is read as no connection and gives null rather than an exception.
		if (client == null) {
			return null;
		}
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(new StringEntity(data, "UTF-8"));
			HttpResponse response = client.execute(post);
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} finally {
			// Shutting down the connection manager in finally frees the connection even when
			// execute or reading the body throws.
			client.getConnectionManager().shutdown();
		}
	}

	boolean fetchApk(Context context, String url, String path) {
		FileDownloader downloader = new FileDownloader(url, path, context);
		// run() is called directly, so this blocks the calling thread until the download ends.
		downloader.run();
		return downloader.downloaded;
	}
}
