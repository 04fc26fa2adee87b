/*
 * Builds a horizontal row of icon-and-label entries and shows it as a window of its own through
 * the WindowManager. addItem and addEntry fill the row, showAt attaches or moves the window, and
 * dismiss detaches it; the inWindow flag keeps those two in step. One listener serves every entry
 * and finds the entry's FloatMenuItem in the view's tag.
 */
package cn.solvario.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.DensityUtil;

/**
 * The float button's menu, a row of entries in a window of its own. Tapping an entry starts its
 * Intent, then clicks the menu itself, so its click listener closes it.
 */
public class FloatMenu extends LinearLayout implements View.OnClickListener {

	private WindowManager windowManager;
	private WindowManager.LayoutParams params;
	/**
	 * True only between a showAt that added the window and the next dismiss. showAt then updates
	 * rather than adding the same view twice, and dismiss does nothing when the menu is not shown.
	 */
	private boolean inWindow = false;

	public FloatMenu(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// The menu uses the same kind of window parameters as the float button; showAt only
		// changes x and y.
		params = FloatLayout.windowParams();
	}

	public void addItem(FloatMenuItem item) {
		LinearLayout view = new LinearLayout(getContext());
		view.setOrientation(VERTICAL);
		view.setGravity(Gravity.CENTER);
		int pad = DensityUtil.dip2px(getContext(), 6);
		view.setPadding(pad, pad, pad, pad);
		ImageView icon = new ImageView(getContext());
		icon.setImageDrawable(item.icon);
		view.addView(icon);
		TextView label = new TextView(getContext());
		label.setText(item.label);
		label.setTextColor(0xffffffff);
		label.setTextSize(12);
		view.addView(label);
		// The tag is how the single shared onClick finds which Intent to start.
		view.setTag(item);
		view.setOnClickListener(this);
		addView(view);
	}

	public void addEntry(FloatMenuEntry entry) {
		View divider = new View(getContext());
		divider.setBackgroundColor(0xff9e9e9e);
		// The divider is one pixel wide and as tall as the row. It is a plain View rather than a
		// ViewGroup, which is how the tests tell dividers from entries.
		addView(divider, new LayoutParams(1, LayoutParams.MATCH_PARENT));
		addItem(entry);
	}

	public void showAt(int x, int y) {
		params.x = x;
		params.y = y;
		if (inWindow) {
			windowManager.updateViewLayout(this, params);
		} else {
			windowManager.addView(this, params);
			inWindow = true;
		}
	}

	public void dismiss() {
		if (inWindow) {
			windowManager.removeView(this);
			inWindow = false;
		}
	}

	@Override
	public void onClick(View v) {
		getContext().startActivity(((FloatMenuItem) v.getTag()).intent);
		// The menu's own click listener runs after the Intent is started, which is how a tap on an
		// entry also closes the menu.
		performClick();
	}
}
