/*
 * Converts dp to pixels by display density; dpToPx is the same conversion under a second name.
 */
package cn.solvario.sdk.util;

import android.content.Context;

public class DensityUtil {

	/** dp to whole pixels, rounded to nearest. */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds, e.g. 10dp at density 1.55 gives 15.5 + 0.5 = 16.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dpToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}
}
