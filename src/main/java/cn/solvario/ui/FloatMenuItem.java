/*
 * Holds the Intent, icon and label that FloatMenu.addItem turns into one tappable entry; the
 * fields are package-private and fixed at construction.
 */
package cn.solvario.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/** One entry of the float menu: the Intent a tap starts, its icon and label. */
public class FloatMenuItem {
	final Intent intent;
	final Drawable icon;
	final String label;

	public FloatMenuItem(Intent intent, Drawable icon, String label) {
		this.intent = intent;
		this.icon = icon;
		this.label = label;
	}
}
