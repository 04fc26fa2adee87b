/*
 * Install button handler of the dialog: it takes the apk path from the helper's flow and hands the
 * file to UiUtil.installApk.
 */
package cn.solvario.sdk.pay;

import android.content.Context;
import android.content.DialogInterface;

import cn.solvario.sdk.util.UiUtil;

import java.io.File;

/** Makes the copied apk readable by the installer and asks the system to install it. */
class InstallClickListener implements DialogInterface.OnClickListener {
	final MobileSecurePayHelper helper;
	final String path;
	final Context context;

	InstallClickListener(MobileSecurePayHelper helper, String path, Context context) {
		this.helper = helper;
		this.path = path;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		File file = new File(path);
		// Passing false for ownerOnly makes the file readable by all, which the installer process
		// needs to open a file in this app's storage.
		file.setReadable(true, false);
		UiUtil.installApk(context, file);
	}
}
