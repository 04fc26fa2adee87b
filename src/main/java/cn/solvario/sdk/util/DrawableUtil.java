/*
 * Builds rounded rectangle backgrounds in code, so buttons need no drawable resources;
 * UiUtil.createSelector uses it for both states.
 */
package cn.solvario.sdk.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtil {

	/** A filled rectangle with rounded corners; stroke > 0 adds a darker border that wide. */
	public static Drawable createRoundRect(int color, float radius, int stroke) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		d.setCornerRadius(radius);
		if (stroke > 0) {
			d.setStroke(stroke, 0xff888888);
		}
		return d;
	}
}
