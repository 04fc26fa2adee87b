/*
 * Debug logging under one fixed tag; String.valueOf turns a null message into "null".
 */
package cn.solvario.sdk.util;

import android.util.Log;

public class Logger {

	private static final String TAG = "solvario";

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
