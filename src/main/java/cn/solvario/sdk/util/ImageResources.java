/*
 * Loads images from the app's assets and wraps them as drawables, caching each decoded bitmap in a
 * static map shared by the plain and nine-patch loaders. loadDrawable chains loadAssetBitmap with
 * createDensityDrawable, which reads the screen density once and sets the drawable's target
 * density from it. Both loaders hold the map's lock for the whole load, so a cached name is not
 * decoded again, and a name used with both loaders returns whichever bitmap was cached first.
 */
package cn.solvario.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.solvario.sdk.NinePatchChunk;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ImageResources {

    /**
     * Display density in dpi, read from the window manager on the first createDensityDrawable call
     * and reused afterwards; 0 means it has not been read yet.
     */
    private static int screenDensity;

    /**
     * Maps file name to Bitmap. Both loaders lock on this map. The key is the name as passed,
     * without the "solvario_res/" prefix that loadNinePatch adds when opening.
     */
    public static Map imageCache = new HashMap();

    public static Bitmap loadAssetBitmap(Context context, String fileName) {
        synchronized (imageCache) {
            // A cache hit returns the stored bitmap without opening the asset.
            if (imageCache.containsKey(fileName)) {
                return (Bitmap) imageCache.get(fileName);
            }
            InputStream is = null;
            Bitmap btmp = null;

            try {
                is = context.getAssets().open(fileName);
                btmp = BitmapFactory.decodeStream(is);
                imageCache.put(fileName, btmp);
                return btmp;
            } catch (IOException ec) {
                // A missing or unreadable asset yields a fresh blank 50×50 bitmap that is not
                // cached, so the next call tries the asset again.
                btmp = Bitmap.createBitmap(50, 50, Bitmap.Config.RGB_565);
                return btmp;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    // 按屏幕密度与基准密度(240)的比例设置目标密度
    public static Drawable createDensityDrawable(Context context, Bitmap btmp) {
        if (screenDensity == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);

            screenDensity = dm.densityDpi;
        }
        // The target density is density squared over 240: at 480 dpi sc is 2.0 and the target is
        // 960; at 160 dpi sc is about 0.667 and the target is (int) 106.7 = 106.
        float sc = screenDensity * 1.0F / DisplayMetrics.DENSITY_HIGH;
        BitmapDrawable dw = new BitmapDrawable(btmp);
        dw.setTargetDensity((int) (screenDensity * sc));
        return dw;
    }

    /**
     * Goes through the shared cache, so repeated calls reuse one bitmap but get a new drawable
     * each time.
     */
    public static Drawable loadDrawable(Context context, String fileName) {
        Bitmap btmp = loadAssetBitmap(context, fileName);
        return createDensityDrawable(context, btmp);
    }

    /**
     * 加载Android的九宫格drawable
     *
     * @param fileName solvario_res目录下的文件名称（带扩展名但不包含路径，例如：a.9.png）
     */
    public static NinePatchDrawable loadNinePatch(Context context, String fileName) {
        synchronized (imageCache) {
            Bitmap image = null;
            NinePatchDrawable drawable = null;
            try {
                if (imageCache.containsKey(fileName)) {
                    image = (Bitmap) imageCache.get(fileName);
                } else {
                    // Only opening uses the "solvario_res/" path. The cache key stays the bare file
                    // name.
                    InputStream in = context.getAssets().open("solvario_res/" + fileName);
                    image = BitmapFactory.decodeStream(in);
                    in.close();
                    imageCache.put(fileName, image);
                }
                // When the bitmap has no chunk or the chunk is not a nine-patch chunk, the method
                // returns null without an error, while the bitmap stays cached.
                byte[] chunk = image.getNinePatchChunk();
                if (NinePatch.isNinePatchChunk(chunk)) {
                    NinePatchChunk chunkObject = NinePatchChunk.parse(chunk);
                    drawable = new NinePatchDrawable(image, chunk, chunkObject.padding, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return drawable;
        }
    }
}
