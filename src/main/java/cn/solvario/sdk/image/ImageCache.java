/*
 * Keeps gallery bitmaps in a soft-reference memory map keyed by "mode_type", falling back to a
 * decoded file from the storage cache and then to a background download. getBitmap goes through
 * loadBitmap: a memory hit is returned directly, otherwise decodeFromStore reads the cached file,
 * and if there is none startDownload queues a DownloadJob. When the job finishes,
 * ImageDownloadListener decodes the file and posts the bitmap to the handlers in listeners. Decode
 * and layout sizes follow the screen density captured by the constructor. Handlers are added and
 * removed under a lock on listeners, and removing the last one recycles every cached bitmap.
 */
package cn.solvario.sdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.Gallery;

import cn.solvario.sdk.download.DownloadJob;
import cn.solvario.sdk.download.DownloadListener;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.StorageHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ImageCache{
	
	/**
	 * Static, so every instance shares it and the most recently constructed cache sets the density
	 * all of them use.
	 */
	static private float density;
	
	private Context context;
	private DisplayMetrics metrics;
	int screenHeight;
	int screenWidth;
	private int layoutType;
	/**
	 * Chooses the decode path in decodeFromStore: 3 means full-size or large decoding, and any
	 * other value means thumbnail decoding.
	 */
	private int mode = -1;

	/**
	 * Holds ImageHandler objects; every access synchronizes on the list itself, including the
	 * iteration in ImageDownloadListener.
	 */
	List listeners = new ArrayList();
	/**
	 * Maps "mode_type" strings to SoftReference<Bitmap>, so an entry can outlive its bitmap once
	 * the GC clears it; loadBitmap treats a cleared reference as a miss.
	 */
	HashMap memoryCache = new HashMap();
	/**
	 * One listener serves all download jobs; each job's ImageRequest travels as its tag.
	 */
	private DownloadListener downloadListener = new ImageDownloadListener(this);
	
	/**
	 * Sample 2 decodes at half width and height, so 800x600 gives 400x300, and RGB_565 stores 2
	 * bytes per pixel. Returns null when the file cannot be decoded.
	 */
	public static Bitmap decodeSampled(String url, int sample) {
		Bitmap image = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		image = BitmapFactory.decodeFile(url, options);

		return image;
	}
	
	/**
	 * The file is located by request.mode and the key, the same pair startDownload writes to. A
	 * missing file or a directory gives null, which tells loadBitmap to download. With mode 3,
	 * density below 2 decodes at full size and 2 or more uses decodeLarge.
	 */
	Bitmap decodeFromStore(String key, ImageRequest request) {
		Bitmap bm = null;
		
		File file = StorageHelper.getCacheFile(request.mode, key);
		
		if (file == null || !(file.exists() && !file.isDirectory())) {
			return null;
		}else{
			if(mode==3){
				if(density<2){
					bm = decodeBitmap(file.getAbsolutePath());
				}else{
					bm = decodeLarge(file.getAbsolutePath());
				}
			}else{
				bm = decodeThumbnail(file.getAbsolutePath());
			}
		}
		
		return bm;	
	}
	/**
	 * Mode 2 routes every store decode through decodeThumbnail.
	 */
	public static ImageCache create (Context con, int type) {
			
		return new ImageCache(con,type,2);
	}
	/**
	 * Recycling frees pixel memory at once, so any bitmap handed out earlier becomes unusable;
	 * removeListener calls this only when no handlers remain.
	 */
	private void recycleAll(int listenmode){
		Iterator lt =  memoryCache.values().iterator();
		while(lt.hasNext()){
			Bitmap cachebitmap = ((SoftReference<Bitmap>) lt.next()).get();
			if (cachebitmap != null) {				   
				if(!cachebitmap.isRecycled()){
					Logger.d("SoftReference---cachebitmap recycle");
				}
				cachebitmap.recycle();
			}
		}
		// Emptying the map stops loadBitmap from returning recycled bitmaps through references
		// that are still live.
		memoryCache.clear();
		System.gc();
	}
	
	/**
	 * Returns null for a null url, and also on a full miss while the download runs; the bitmap
	 * then arrives later as a handler message. For example, listenview 1 and type 5 use the key
	 * "1_5".
	 */
	private Bitmap loadBitmap(String url, int listenview, int type, int pos) {
		if (url == null)
			return null;

		String pageId = listenview +"_" +String.valueOf(type);
		Bitmap bm = null;
		if (memoryCache.containsKey(pageId)) {
			bm = ((SoftReference<Bitmap>) memoryCache.get(pageId)).get();
		}

		if (bm == null) {
			// The url is the file key, and listenview acts as the storage mode.
			bm = decodeFromStore(url, new ImageRequest(this, listenview, pos, type));
			if (bm != null) {
				memoryCache.put(pageId, new SoftReference(bm));
			} else {
				startDownload(url, listenview, type, pos);
			}
		}

		return bm;
	}
	
	/**
	 * The target file comes from StorageHelper.getCacheFile(listenview, url), which is the path
	 * decodeFromStore reads after completion. The request records mode, type and position so the
	 * listener can rebuild the cache key.
	 */
	private void startDownload(String url, int listenview, int type, int pos) {
		DownloadJob job = new DownloadJob(context, url, StorageHelper.getCacheFile(listenview, url), 0);
		job.addListener(downloadListener);
		ImageRequest request = new ImageRequest(this);
		request.position = pos;
		request.type = type;
		request.mode = listenview;
		job.setTag(request);
		job.start();
	}
	
	/**
	 * Decodes the whole file through its descriptor. inPurgeable lets the system reclaim the pixel
	 * memory, and a 12 KB scratch buffer is reused during decoding. A missing file, an IOException
	 * or an OutOfMemoryError all yield null instead of propagating, and the stream is closed in
	 * finally.
	 */
	public Bitmap decodeBitmap(String url) {
		if (url == null)
			return null;

		BitmapFactory.Options bfo = new BitmapFactory.Options();
		bfo.inDither = false;
		bfo.inPurgeable = true;
		bfo.inPreferredConfig = Bitmap.Config.RGB_565;
		bfo.inTempStorage = new byte[12 * 1024];

		Bitmap bm = null;
		FileInputStream fis = null;
		try {
			File file = new File(url);
			fis = new FileInputStream(file);
			if (fis != null) {
				try {
					bm = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, bfo);
				} catch (IOException e) {
					e.printStackTrace();
					Logger.d("IOException  getBitmap");
					bm = null;
				} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		
		} catch (FileNotFoundException e) {
			Logger.d("FileNotFoundException  getBitmap");

			bm = null;
		
		}catch (OutOfMemoryError e) {
			Logger.d("OutOfMemoryError  getBitmap");
			bm = null;
		}
		
		return bm;
	}
	
	
	/**
	 * Scales to exactly dw by dh without keeping the aspect ratio, so a 1000x1000 file asked for
	 * 680x440 comes out stretched. Null if decoding or scaling runs out of memory.
	 */
	public Bitmap decodeScaled(String url, int dw, int dh) {
		Bitmap image = decodeBitmap(url);
		if (image == null)
			return null;
		Bitmap scaleBitmap = null;
		try {
			scaleBitmap = Bitmap.createScaledBitmap(image, dw, dh, false);
		}catch (OutOfMemoryError e) {
			Logger.d("OutOfMemoryError  getScaleBitmap");
			scaleBitmap = null;
		}
		return scaleBitmap;
	}
	
	/**
	 * Density and the screen size are read once here. The density goes into the shared static
	 * field.
	 */
	public ImageCache(Context con, int type,int mode) {
		
		context = con;
		layoutType = type;
		
		metrics = con.getResources().getDisplayMetrics();

		density = metrics.density;
		this.mode = mode;
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		Logger.d("density---------------="+density);
		Logger.d("h---------------="+screenHeight);
		Logger.d("w---------------="+screenWidth);
	}
	
	public Bitmap getBitmap(String url,int listenview, int type,int pos) {

		return this.loadBitmap(url, listenview, type, pos);
	}
	
	/**
	 * layoutType 0 gives landscape cells and any other value gives portrait cells. For example,
	 * type 0 gives 680x440 at density 2.0, 432x288 at density 1.5 or 1.3, and 240x160 at density 1
	 * or 0.75.
	 */
	public Gallery.LayoutParams getLayoutParams() {

		Gallery.LayoutParams param = null;
		if(layoutType==0){
			int width = 0;
			int height = 0;
			if (density > 1.5) {
				width = 680;
				height = 440;
			}else if (density < 1) {
				width = 240;
				height = 160;
			}else if (density == 1) {
				width = 240;
				height = 160;
			}
			else if (density <= 1.5) {
				width = 432;
				height = 288;
			}
			
			param = new Gallery.LayoutParams(width, height);
		}else{
			int width = 0;
			int height = 0; 
			if (density > 1.5) {
				width = 341;
				height = 527;
			}else if (density < 1) {
				width = 160;
				height = 240;
			}else if (density == 1) {
				width = 160;
				height = 240;
			}
			else if (density <= 1.5) {
				width = 192;
				height = 288;
			}
			
			param = new Gallery.LayoutParams(width, height);
		}
		
		return param;
	}

	/**
	 * The emptiness check runs under the same lock as addListener, so a handler added concurrently
	 * is either counted or added after the recycle.
	 */
	public void removeListener(Handler handler,int mode) {

		synchronized (listeners) {
			if(listeners.contains(handler)){
				listeners.remove(handler);
			}
			// Other listeners may still show the cached bitmaps.
			if (listeners.isEmpty()) {
				recycleAll(mode);
			}
		}
	}

	public void addListener(ImageHandler handler) {

		synchronized (listeners) {
			listeners.add(handler);
		}
	}
	
	/**
	 * inJustDecodeBounds reads only the dimensions, without allocating pixels. Wider-than-tall
	 * images use landscape targets, and square ones count as portrait. Above density 1.5 and in
	 * (1, 1.5] the image is scaled to a fixed size; at density 1 or below it is sampled by 2.
	 */
	public Bitmap decodeThumbnail(String originUrl) {
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(originUrl, options);
		
		int width = options.outWidth;
		int height = options.outHeight;
		if(width>height){
			if (density > 1.5) {
				return decodeScaled(originUrl, 680, 440);
			}else if (density < 1) {
				return decodeSampled(originUrl, 2);
			}else if (density == 1) {
				return decodeSampled(originUrl, 2);
			}
			
			else if (density <= 1.5) {
				return decodeScaled(originUrl, 432,288);
			}
		}else{
			if (density > 1.5) {
				return decodeScaled(originUrl, 372, 558);
			}else if (density < 1) {
				return decodeSampled(originUrl, 2);
			}else if (density == 1) {
				return decodeSampled(originUrl, 2);
			}
			
			else if (density <= 1.5) {
				return decodeScaled(originUrl, 192,288);
			}
		}
		
		
		return null;
	}
	
	/**
	 * Uses larger targets than decodeThumbnail above density 1.5, and its middle branch matches
	 * density exactly 1.5 only, so 1.3 falls through to null. Through decodeFromStore it runs only
	 * at density 2 or more, so the top branch applies there.
	 */
	public Bitmap decodeLarge(String originUrl) {
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(originUrl, options);
		
		int width = options.outWidth;
		int height = options.outHeight;
		if(width>height){
			if (density > 1.5) {
				return decodeScaled(originUrl, 816, 528);
			}else if (density < 1) {
				return decodeSampled(originUrl, 2);
			}else if (density == 1) {
				return decodeSampled(originUrl, 2);
			}
			
			else if (density == 1.5) {
				return decodeScaled(originUrl,432,288);
			}
		}else{
			if (density > 1.5) {
				return decodeScaled(originUrl, 576, 864);
			}else if (density < 1) {
				return decodeSampled(originUrl, 2);
			}else if (density == 1) {
				return decodeSampled(originUrl, 2);
			}
			
			else if (density == 1.5) {
				return decodeScaled(originUrl, 240,360);
			}
		}
		
		
		return null;
	}
}
