/*
 * Builds one floating button with a spinning indicator and a pop-out menu whose items open
 * account, service and more-games screens. getInstance creates the manager lazily. init loads
 * asset images through a shared bitmap cache and wires one click listener to both the button and
 * the menu. show attaches the button once, and snapToEdge keeps it on screen and places the menu
 * on the side with room. hide detaches the window, clears the singleton so the next getInstance
 * rebuilds everything, and closes an open menu.
 */
package cn.solvario.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.ui.FloatLayout;
import cn.solvario.ui.FloatMenu;
import cn.solvario.ui.FloatMenuEntry;
import cn.solvario.ui.FloatMenuItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class FloatManager {

	/**
	 * Package-visible so FloatClickListener can read and toggle the menu-open state.
	 */
	FloatLayout floatView;
	private FloatMenu menuView;

	private Context context;

	private static FloatManager instance = null;

	/**
	 * Screen densityDpi, read by toDrawable on first use; 0 means it has not been read yet.
	 */
	private int density = 0;

	/**
	 * Rotating indicator added after the button; FloatClickListener removes it from floatView on a
	 * menu open.
	 */
	ImageView flowGif;
	/**
	 * Set by FloatClickListener to the SaveSetting preferences each time the menu opens.
	 */
	SharedPreferences prefs;

	/**
	 * Keyed by asset path and shared by loadBitmap and loadNinePatch, so a path decoded by one is
	 * reused by the other; access is synchronized on the map itself.
	 */
	private Map bitmapCache = new HashMap();

	/**
	 * True while floatView is attached; show and hide check it so the window is added and removed
	 * only once per attach.
	 */
	private boolean shown = false;

	private RotateAnimation rotateAnim;

	/** 左边背景图* */
	private Drawable leftBg = null;

	private Drawable rightBg = null;

	private View.OnClickListener clickListener = new FloatClickListener(this);

	/**
	 * Swaps in the application context before init, so the stored context and the views are built
	 * from it rather than from the caller's context.
	 */
	private FloatManager(Context cxt) {
		cxt = cxt.getApplicationContext();
		this.init(cxt);
	}

	private Drawable toDrawable(Context context, Bitmap bitmap) {
		if (density == 0) {
			DisplayMetrics metrics = new DisplayMetrics();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(metrics);
			density = metrics.densityDpi;
		}

		BitmapDrawable bd = new BitmapDrawable(bitmap);
		// The target density is density squared over 240 (DENSITY_HIGH), truncated. At 240 dpi it
		// is 240, at 480 dpi it is 960, and at 160 dpi it is 106. Because a higher target density
		// draws the bitmap larger, the images grow faster than the screen density does.
		int density2 = (int) (density
				* (density * 1.0f / DisplayMetrics.DENSITY_HIGH));
		bd.setTargetDensity(density2);

		return bd;
	}

	/**
	 * Synchronized so two first calls build only one manager. The context argument matters only
	 * when no instance exists, including after hide() has cleared it.
	 */
	public synchronized static FloatManager getInstance(Context cxt) {

		if (instance == null) {
			instance = new FloatManager(cxt);
		}

		return instance;
	}

	/**
	 * Decodes an asset once and then returns the cached Bitmap. If the asset can't be opened, a
	 * blank 50x50 RGB_565 bitmap is returned. That bitmap is not cached, so the open is tried
	 * again on the next call.
	 */
	private Bitmap loadBitmap(final Context cxt, final String asset) {
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			// The check and the put run under one lock so two threads cannot both decode the same
			// path.
			synchronized (bitmapCache) {
				if (!bitmapCache.containsKey(asset)) {
					is = cxt.getAssets().open(asset);
					bitmap = BitmapFactory.decodeStream(is);
					bitmapCache.put(asset, bitmap);
				} else {
					bitmap = (Bitmap) bitmapCache.get(asset);
				}
			}
		} catch (IOException e) {
			bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.RGB_565);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;

	}

	private Drawable loadDrawable(final Context cxt, final String asset) {
		Bitmap bitmap = loadBitmap(cxt, asset);
		return toDrawable(cxt, bitmap);
	}

	/**
	 * Returns a NinePatchDrawable built from the asset's compiled chunk, padded by the chunk's
	 * padding. It returns null if the bitmap has no nine-patch chunk. It also returns null if any
	 * exception occurs, since the catch prints it and falls through. That includes a null chunk
	 * from NinePatchChunk.parse.
	 */
	public NinePatchDrawable loadNinePatch(final Context cxt, String asset) {
		synchronized (bitmapCache) {
			NinePatchDrawable d = null;
			try {

				Bitmap bitmap = null;
				if (bitmapCache.containsKey(asset)) {
					bitmap = (Bitmap) bitmapCache.get(asset);
				} else {
					InputStream inputStream = cxt.getAssets().open(asset);
					bitmap = BitmapFactory.decodeStream(inputStream);
					inputStream.close();
					bitmapCache.put(asset, bitmap);
				}

				// Only an image compiled as a .9.png carries a chunk, so isNinePatchChunk screens
				// out a plain image.
				byte[] np = bitmap.getNinePatchChunk();
				if (NinePatch.isNinePatchChunk(np)) {
					NinePatchChunk chunk = NinePatchChunk.parse(np);
					d = new NinePatchDrawable(bitmap, np, chunk.padding, null);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return d;
		}

	}

	/**
	 * One full turn every 500 ms around the view's center, at constant speed and repeating
	 * forever. This only builds the animation; init() starts it on flowGif.
	 */
	public void buildRotation() {
		/* 创建Animation对象 ，fromDegrees为开始旋转的位置，toDegrees为结束的位置 */
		rotateAnim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		LinearInterpolator lin = new LinearInterpolator();

		rotateAnim.setFillEnabled(false);
		rotateAnim.setDuration(500); // animation time
		rotateAnim.setRepeatMode(Animation.RESTART);
		rotateAnim.setRepeatCount(Animation.INFINITE);
		rotateAnim.setInterpolator(lin);
	}

	protected void setVisibility(int visibility) {
		floatView.setVisibility(visibility);
		menuView.setVisibility(visibility);
	}

	/**
	 * On the first call after creation or hide(), this attaches the button at (x, y). The menu is
	 * hidden during snapToEdge's positioning, and then refreshMenu dismisses it. Every call then
	 * makes both views visible and calls onShown.
	 */
	protected void show(Context cxt, int x, int y) {
		if (!this.shown) {
			floatView.addToWindow(x, y);
			this.shown = true;
			menuView.setVisibility(View.GONE);
			snapToEdge(cxt);
			this.refreshMenu();
		}
		menuView.setVisibility(View.VISIBLE);
		floatView.setVisibility(View.VISIBLE);
		floatView.onShown(cxt);
	}

	/**
	 * The window is removed and the singleton cleared only while shown; an open menu is closed
	 * either way, and the next getInstance builds a new manager with fresh views.
	 */
	protected void hide() {
		if (this.shown) {
			floatView.removeFromWindow();
			this.shown = false;
			instance = null;
		}

		if (floatView.isMenuOpen()) {
			floatView.setMenuOpen(false);
			menuView.dismiss();
		}

	}

	/**
	 * buildRotation must run first, since rotateAnim is null until then and startAnimation needs
	 * it. The icon button is added first and the indicator after it. One shared listener goes on
	 * both button and menu. The two nine-patch menu backgrounds are loaded for snapToEdge, and
	 * three menu items plus one entry are added.
	 */
	protected void init(Context cxt) {
		this.context = cxt;
		this.buildRotation();
		floatView = new FloatLayout(cxt);
		ImageButton floatBtn = new ImageButton(cxt);
		floatBtn.setBackgroundDrawable(loadDrawable(cxt,
				"solvario_res/float_icon.png"));
		floatView.addView(floatBtn);
		flowGif = new ImageView(cxt);
		flowGif.setBackgroundDrawable(loadDrawable(cxt,
				"solvario_res/flow_gif.png"));
		floatView.addView(flowGif);
		flowGif.startAnimation(rotateAnim);
		floatBtn.setOnClickListener(clickListener);

		menuView = new FloatMenu(cxt);
		
		menuView.setOnClickListener(clickListener);

		this.leftBg = loadNinePatch(cxt, "solvario_res/float_left_bg.9.png");
		this.rightBg = loadNinePatch(cxt, "solvario_res/float_right_bg.9.png");

		Intent moreGamesIntent = new Intent(cxt, PersonalcenterActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is needed because cxt is the application context, not an
		// activity.
		moreGamesIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The three PersonalcenterActivity launches differ only by this type extra: 1 here, then 3
		// and 6 below.
		moreGamesIntent.putExtra("type", 1);
		FloatMenuItem moregame = new FloatMenuItem(moreGamesIntent,
				loadDrawable(cxt, "solvario_res/float_more.png"), "更多游戏");
		menuView.addItem(moregame);

		Intent serviceIntent = new Intent(cxt, ServiceSystemActivity.class);
		serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		FloatMenuItem service = new FloatMenuItem(serviceIntent,
				loadDrawable(cxt, "solvario_res/float_online.png"), "在线客服");
		menuView.addItem(service);

		Intent accountIntent = new Intent(cxt, PersonalcenterActivity.class);
		accountIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		accountIntent.putExtra("type", 3);
		FloatMenuItem setting = new FloatMenuItem(accountIntent,
				loadDrawable(cxt, "solvario_res/float_setting.png"), "帐号管理");
		menuView.addItem(setting);

		Intent contactIntent = new Intent(cxt, PersonalcenterActivity.class);
		contactIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		contactIntent.putExtra("type", 6);

		FloatMenuEntry enterprise=new FloatMenuEntry(contactIntent, loadDrawable(cxt, "solvario_res/flow_cmge.png"), "示例工作室");
		menuView.addEntry(enterprise);

	}

	protected void refreshMenu() {
		menuView.dismiss();
	}

	/**
	 * Keeps the button's window x on screen and places the menu beside it. If the button sits
	 * right of the screen's middle, the menu goes to its left with the right background. Otherwise
	 * the menu goes to its right with the left background. When the menu would overflow, the
	 * button is moved inward so the menu fits with a 2dp gap.
	 */
	protected void snapToEdge(Context cxt) {
		WindowManager.LayoutParams params = floatView.getWindowParams();
		int x = 0;
		int y = 0;
		if (params.x > floatView.getScreenWidth() / 2) { // right
			menuView.setBackgroundDrawable(rightBg);
			// Right side example: on a 1080px screen with a 100px button, 400px menu and 4px gap,
			// x=1050 is clamped to 980, and the menu starts at 980-400-4=576.
			params.x = (params.x > floatView.getScreenWidth() - floatView.getWidth()) ? floatView
					.getScreenWidth() - floatView.getWidth() : params.x;
			x = params.x - menuView.getWidth() - DensityUtil.dip2px(cxt, 2);
			if (x < 0) {
				x = 0;
				params.x = menuView.getWidth() + DensityUtil.dip2px(cxt, 2);
			}

		} else { // left
			menuView.setBackgroundDrawable(leftBg);
			params.x = (params.x < 0) ? 0 : params.x;
			x = params.x + floatView.getWidth();
			int limit = floatView.getScreenWidth() - menuView.getWidth()
					- DensityUtil.dip2px(cxt, 2);

			// Left side example with the same sizes: button at 700 puts the menu at 800, past the
			// limit 1080-400-4=676, so the menu goes to 676 and the button to 576.
			if (limit < x) {
				x = limit;
				params.x = floatView.getScreenWidth() - menuView.getWidth()
						- DensityUtil.dip2px(cxt, 2) - floatView.getWidth();
			}

		}

		floatView.updateWindowParams(params);
		// Centers the menu vertically on the button: a 120px button at y=300 with an 80px menu
		// gives 300+(120-80)/2=320.
		y = params.y + (floatView.getHeight() - menuView.getHeight()) / 2;
		menuView.showAt(x, y);
	}

}
