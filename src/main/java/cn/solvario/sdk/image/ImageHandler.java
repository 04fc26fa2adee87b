/*
 * Handler bound to the given looper that carries only its mode; it defines no handleMessage of its
 * own.
 */
package cn.solvario.sdk.image;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives the images downloaded for one page (mode): msg.obj is the bitmap, arg1 the page and
 * arg2 the type it was asked for.
 */
public class ImageHandler extends Handler {
	public final int mode;

	public ImageHandler(Looper looper, int mode) {
		super(looper);
		this.mode = mode;
	}
}
