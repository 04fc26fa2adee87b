/*
 * Helpers for the UI code: saved accounts, password hashing, the saved config and its amount list,
 * toasts, pressed and normal state lists for buttons, and the apk install intent.
 */
package cn.solvario.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.widget.Toast;

import cn.solvario.sdk.entity.AccountList;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UiUtil {

	private static final int[] PRESSED = { android.R.attr.state_pressed };
	private static final int[] NORMAL = {};

	/** The key a saved account is stored and removed under. */
	public static String accountKey(String username) {
		// Trimming makes " ab " and "ab" the same key; null maps to the empty string rather than
		// throwing.
		return username == null ? "" : username.trim();
	}

	public static void saveAccount(String username, String password) {
		// A null name is ignored; the name goes to AccountList untrimmed and the password as
		// given.
		if (username == null) {
			return;
		}
		AccountList.load().putAccount(username, password);
	}

	/** The password as the server stores it: the MD5 of its UTF-8 bytes, in lower-case hex. */
	public static String encode(String password) {
		if (password == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking makes each byte 0..255 so %02x gives two digits, e.g. byte -1 becomes
				// "ff" and 10 becomes "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Java requires MD5 and UTF-8 support, so this path is not expected; it is rethrown
			// unchecked to keep the signature free of checked exceptions.
			throw new IllegalStateException(e);
		}
	}

	/** Keeps the base data's config JSON text in prefs SaveSetting. */
	public static void saveConfig(Context context, String config) {
		// commit() writes synchronously, and its result is ignored.
		context.getSharedPreferences("SaveSetting", Context.MODE_PRIVATE).edit().putString("config", config).commit();
	}

	/** The charge amounts the config's "amounts" array lists; null when there is no config. */
	public static List getAmounts(String config) {
		// A null or empty config gives null, but a config without "amounts" gives an empty list,
		// so callers must handle both.
		if (StringUtil.isEmpty(config)) {
			return null;
		}
		List amounts = new ArrayList();
		try {
			JSONArray array = new JSONObject(config).optJSONArray("amounts");
			for (int i = 0; array != null && i < array.length(); i++) {
				amounts.add(array.getInt(i));
			}
		} catch (Exception e) {
			// Text that is not a JSON object, or an entry that is not an integer, makes the whole
			// result null rather than a partial list.
			return null;
		}
		return amounts;
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static StateListDrawable createSelector(Context context, int normal, int pressed, float radius) {
		// A state list picks the first matching entry, so PRESSED must come before NORMAL, whose
		// empty state set matches everything.
		StateListDrawable d = new StateListDrawable();
		d.addState(PRESSED, DrawableUtil.createRoundRect(pressed, radius, 0));
		d.addState(NORMAL, DrawableUtil.createRoundRect(normal, radius, 0));
		return d;
	}

	/** A state list of two solvario_res/ nine-patches. */
	public static Drawable pickBackground(Activity activity, String pressed, String normal) {
		StateListDrawable d = new StateListDrawable();
		d.addState(PRESSED, ImageResources.loadNinePatch(activity, pressed));
		d.addState(NORMAL, ImageResources.loadNinePatch(activity, normal));
		return d;
	}

	/** A state list of two solvario_res/ images. */
	public static Drawable pickDrawable(Activity activity, String pressed, String normal) {
		StateListDrawable d = new StateListDrawable();
		d.addState(PRESSED, ImageResources.loadDrawable(activity, "solvario_res/" + pressed));
		d.addState(NORMAL, ImageResources.loadDrawable(activity, "solvario_res/" + normal));
		return d;
	}

	/** Asks the system to install the apk. */
	public static void installApk(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// NEW_TASK lets a context that is not an activity, such as the application context, start
		// the installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
