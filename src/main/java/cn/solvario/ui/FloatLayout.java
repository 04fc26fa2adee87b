/*
 * Float button frame that manages its own overlay window: it holds the window parameters, adds and
 * removes itself through the WindowManager, tracks whether it is shown and whether its menu is
 * open, and caches the screen width.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

/** The float button's frame, shown in a window of its own above the game. */
public class FloatLayout extends FrameLayout {

	private WindowManager windowManager;
	private WindowManager.LayoutParams params;
	private boolean menuOpen = false;
	private boolean inWindow = false;
	private int screenWidth;

	public FloatLayout(Context context) {
		super(context);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		params = windowParams();
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
	}

	/** Parameters of a small window at the top left that takes no key focus. */
	static WindowManager.LayoutParams windowParams() {
		WindowManager.LayoutParams p = new WindowManager.LayoutParams();
		// From API 26 apps may only use TYPE_APPLICATION_OVERLAY for such windows; older versions
		// use TYPE_PHONE.
		p.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_PHONE;
		p.format = PixelFormat.RGBA_8888;
		// FLAG_NOT_FOCUSABLE leaves key input and focus with the game window below.
		p.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		p.gravity = Gravity.LEFT | Gravity.TOP;
		p.width = WindowManager.LayoutParams.WRAP_CONTENT;
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return p;
	}

	public void addToWindow(int x, int y) {
		params.x = x;
		params.y = y;
		// addView throws if this view is already in a window, so it must be removed first;
		// inWindow records the state for removeFromWindow and updateWindowParams.
		windowManager.addView(this, params);
		inWindow = true;
	}

	public void removeFromWindow() {
		if (inWindow) {
			windowManager.removeView(this);
			inWindow = false;
		}
	}

	public boolean isMenuOpen() {
		return menuOpen;
	}

	public void setMenuOpen(boolean open) {
		menuOpen = open;
	}

	public WindowManager.LayoutParams getWindowParams() {
		return params;
	}

	public void updateWindowParams(WindowManager.LayoutParams p) {
		params = p;
		// When not shown, the new params are only stored, and addToWindow uses them the next time
		// with its own x and y.
		if (inWindow) {
			windowManager.updateViewLayout(this, p);
		}
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	/** Re-reads the screen width, which a rotation changes. */
	public void onShown(Context context) {
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
	}
}
