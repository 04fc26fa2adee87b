/*
 * Static helpers for the downloader: file length and cleanup checks, a name for the active
 * network, and an HTTP client whose settings depend on that network.
 */
package cn.solvario.sdk.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class NetUtils {
	/**
	 * Null, missing and non-regular files all give 0, the same as an empty file.
	 */
	public static  long getFileLength(File file) {
		if (file == null || !file.exists() || !file.isFile()) {
			return 0;
		}
		return file.length();
	}

	/**
	 * Returns null when there is no active network. Both branches use a 20 s connect timeout, a 60
	 * s read timeout and an 8192-byte socket buffer. The proxy branch also follows redirects and
	 * routes through a default proxy on port 80.
	 */
	public static HttpClient createHttpClient(Context context) {

        if(getActiveNetworkName(context)==null){

        	return null;
        }
		HttpClient httpClient = null;
		HttpParams params = new BasicHttpParams();
		if (isProxyNetwork(context)) {
			HttpConnectionParams.setConnectionTimeout(params, 20000);
			HttpConnectionParams.setSoTimeout(params, 60000);
			HttpConnectionParams.setSocketBufferSize(params, 8192);
			HttpClientParams.setRedirecting(params, true);
			HttpHost proxy = new HttpHost("", 80);
			params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			httpClient = new CustomHttpClient(params);
		} else {
			HttpConnectionParams.setConnectionTimeout(params, 20000);
			HttpConnectionParams.setSoTimeout(params, 60000);
			HttpConnectionParams.setSocketBufferSize(params, 8192);
			httpClient = new CustomHttpClient(params);
		}

		return httpClient;
	}

	/**
	 * Uses the network's extra info, falling back to its type name when that is null or empty.
	 * Null means no active network.
	 */
	public static String getActiveNetworkName(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nwInfo = connMgr.getActiveNetworkInfo();
		if (nwInfo == null)
			return null;

		String netMode = nwInfo.getExtraInfo();
		if (netMode == null || netMode.length() <= 0) {
			netMode = nwInfo.getTypeName();
		}

		return netMode;
	}

	/**
	 * True when there is nothing to delete, so false only signals a delete that failed.
	 */
	public static boolean deleteIfExists(File file) {
		if (file.exists() && file.isFile()) {
			return file.delete();
		}
		return true;
	}

	/**
	 * False when the active network has no extra info. Otherwise the extra info is compared,
	 * ignoring case, with a fixed list of names.
	 */
	private static boolean isProxyNetwork(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nwInfo = connMgr.getActiveNetworkInfo();
		String netMode = nwInfo.getExtraInfo();

		if (netMode == null) {
			return false;
		}

		return "".equalsIgnoreCase(netMode)
				|| "".equalsIgnoreCase(netMode)
				|| "uniwap".equalsIgnoreCase(netMode);
	}

	/**
	 * True as soon as the file or its parent directory exists. Otherwise the result is whether
	 * creating the whole parent chain succeeded.
	 */
	public static boolean ensureParentExists(File file) {
		if (file == null) {
			return false;
		}
		if (file.exists()) {
			return true;
		}
		File parentFile = file.getParentFile();
		if (parentFile.exists() && parentFile.isDirectory()) {
			return true;
		}
		return parentFile.mkdirs();
	}
}
