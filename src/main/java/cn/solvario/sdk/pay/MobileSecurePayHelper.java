/*
 * Makes sure the Alipay secure payment app is present before paying. ensurePayServiceInstalled
 * scans the installed packages, and when the app is missing it copies a bundled APK from assets
 * into the cache directory. It then shows a progress dialog and passes the copy result and path to
 * CheckUpdateTask on a new thread. The update check runs as a chain: getUpdateUrl supplies a
 * version, requestUpdate wraps it in JSON, and postRequest sends it and parses the reply.
 * showInstallDialog asks the user before installing, and dismissProgress closes the dialog that
 * ensurePayServiceInstalled opened.
 */
package cn.solvario.sdk.pay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayHelper {

	private ProgressDialog progressDialog = null;
	String extraInfo;
	Context context = null;
	Handler handler = new PayHandler(this);

	public MobileSecurePayHelper(Context context, String extraInfo) {
		this.context = context;
		this.extraInfo = extraInfo;
	}

	public static PackageInfo getApkPackageInfo(Context context, String apkPath) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pkgInfo = pm.getPackageArchiveInfo(apkPath,
				PackageManager.GET_META_DATA);
		return pkgInfo;
	}

	/**
	 * Missing package info is reported as version "1.0.0". The update URL is returned only when
	 * needUpdate equals "true" in any case. Any failure, including a null reply, ends in the catch
	 * and gives null.
	 */
	public String getUpdateUrl(PackageInfo pkgInfo) {
		try {
			String version;
			if (pkgInfo == null) {
				version = "1.0.0";
			} else {
				version = pkgInfo.versionName;
			}
			JSONObject json = requestUpdate(version);

			if (json.getString("needUpdate").equalsIgnoreCase("true")) {
				return json.getString("updateUrl");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Sends {"action":"update","data":{"platform":"android","version":version,"partner":""}}.
	 * Returns null if building the JSON or the post fails.
	 */
	public JSONObject requestUpdate(String version) {
		JSONObject json = null;
		try {
			JSONObject content = new JSONObject();
			content.put("action", "update");

			JSONObject parameter = new JSONObject();
			parameter.put("platform", "android");
			parameter.put("version", version);
			parameter.put("partner", "");

			content.put("data", parameter);

			json = postRequest(content.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public void showInstallDialog(Context context, String path) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle("安装提示");
		builder.setMessage("为保证您的交易安全，需要您安装支付宝安全支付服务，才能进行付款。\n\n点击确定，立即安装。");
		builder.setPositiveButton("确定", new InstallClickListener(this, path,
				context));
		builder.setNegativeButton("取消", new CancelClickListener(this));
		builder.show();
	}

	/**
	 * The return value reflects the state at call time. False means the install check has started
	 * on another thread, and the progress dialog is shown even when the asset copy failed.
	 */
	public boolean ensurePayServiceInstalled() {
		boolean installed = isPayServiceInstalled();
		if (!installed) {
			String localFiles = context.getCacheDir().getAbsolutePath()
					+ "/temp.apk";
			boolean result = copyAsset(context,
					"AlipayMSP179__V3.5.2.0424.apk", localFiles);
			progressDialog = PayUtil.showProgress(context, null, "正在检测安全支付服务版本", false, true);
			new Thread(new CheckUpdateTask(this, result, localFiles)).start();
		}
		return installed;
	}

	/**
	 * Clearing the field makes a second call a no-op, and exceptions such as a dismiss after the
	 * window is gone are swallowed.
	 */
	void dismissProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the asset in 1 KB chunks, overwriting any existing file at the path. Returns false on
	 * any IOException.
	 */
	public boolean copyAsset(Context context, String assetPath,
			String localFilesPath) {
		try {
			InputStream is = context.getAssets().open(assetPath);
			File file = new File(localFilesPath);
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			int count = 0;
			byte[] buffer = new byte[1024];
			while ((count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
			}
			fos.close();
			is.close();

			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns null if the request fails or the reply is not valid JSON; only a parsed reply is
	 * logged.
	 */
	public JSONObject postRequest(String postData) {
		JSONObject json = null;
		PayHttpClient client = new PayHttpClient(context);

		try {
			String result = null;
			synchronized (client) {
				result = client.sendRequest(postData,
						"https://msp.alipay.com/x.htm");
			}
			json = new JSONObject(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (json != null)
			PayUtil.log("MobileSecurePayHelper", json.toString());
		return json;
	}

	/**
	 * 是否安装了支付宝安全支付服务
	 */
	public boolean isPayServiceInstalled() {
		final PackageManager packageManager = context.getPackageManager();
		// Linear scan over every installed package with a case-insensitive name match.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		for (int i = 0; i < pinfo.size(); i++) {
			if (pinfo.get(i).packageName.equalsIgnoreCase("com.alipay.android.app")) {
				return true;
			}
		}

		return false;
	}

	/**
	 * The client is built with the helper's own context, while fetchApk receives the context
	 * argument. Any exception gives false.
	 */
	public boolean downloadApk(Context context, String url,
			String localFilesPath) {
		boolean result = false;
		try {
			PayHttpClient client = new PayHttpClient(this.context);
			result = client.fetchApk(context, url, localFilesPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
