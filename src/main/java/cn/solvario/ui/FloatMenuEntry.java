/*
 * Marks a menu entry that FloatMenu.addEntry places after a one-pixel divider; it holds the same
 * data as any item.
 */
package cn.solvario.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/** A menu entry that stands apart from the items, after a divider. */
public class FloatMenuEntry extends FloatMenuItem {

	public FloatMenuEntry(Intent intent, Drawable icon, String label) {
		super(intent, icon, label);
	}
}
