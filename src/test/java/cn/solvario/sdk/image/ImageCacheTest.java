/*
 * Covers ImageCache.getBitmap's two paths. A file already at StorageHelper.getCacheFile for the
 * page and url is decoded and returned at once. A missing one returns null, is downloaded, and is
 * announced only to the ImageHandler registered for that page. The second test ties eviction to
 * listeners: removing page 6's handler leaves page 5's bitmap cached and unrecycled, while
 * removing page 5's handler recycles it.
 */
package cn.solvario.sdk.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;

import cn.solvario.TestHost;
import cn.solvario.sdk.download.AppDownloadManager;
import cn.solvario.sdk.util.StorageHelper;

import com.solvario.example.AndroidHostRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** The image cache's stored and downloaded paths. */
@RunWith(AndroidHostRunner.class)
public class ImageCacheTest {

	/**
	 * Builds valid PNG bytes of the given size in one solid colour, so the cache's decoder has
	 * real image data to read.
	 */
	private static byte[] png(int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xff336699);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Test
	public void storedImageIsDecodedAtOnceAndMissingOneReachesThePagesHandlers() throws Exception {
		TestHost host = new TestHost();
		try {
			ImageCache cache = ImageCache.create(host.activity, 1);
			String stored = "http://sdk.provider.example/files/stored.png";
			File file = StorageHelper.getCacheFile(5, stored);
			FileOutputStream out = new FileOutputStream(file);
			out.write(png(40, 60));
			out.close();
			// The file written just above is at the path getBitmap checks, so the call returns a
			// bitmap without any download.
			assertNotNull(cache.getBitmap(stored, 5, 2, 0));

			final List<Message> page5 = new ArrayList<Message>();
			final List<Message> page6 = new ArrayList<Message>();
			cache.addListener(new ImageHandler(Looper.getMainLooper(), 5) {
				public void handleMessage(Message msg) {
					// Message.obtain copies the message, because the looper recycles the original
					// once handleMessage returns.
					page5.add(Message.obtain(msg));
				}
			});
			cache.addListener(new ImageHandler(Looper.getMainLooper(), 6) {
				public void handleMessage(Message msg) {
					page6.add(Message.obtain(msg));
				}
			});
			String missing = host.server.serveFile("missing.png", png(30, 20));
			// The first call for an unstored url gives null and starts the download. Page 5's
			// handler then receives arg1 5, arg2 3 and a non-null obj, page 6's receives nothing,
			// and a second call finds the stored file.
			assertNull(cache.getBitmap(missing, 5, 3, 1));
			TestHost.await(() -> !page5.isEmpty());
			assertEquals(5, page5.get(0).arg1);
			assertEquals(3, page5.get(0).arg2);
			assertNotNull(page5.get(0).obj);
			assertEquals(0, page6.size());
			assertNotNull(cache.getBitmap(missing, 5, 3, 1));

			// with no SD card the image can't be stored: nothing and no download
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
			// With storage removed the call gives null and queues nothing: the manager still holds
			// just one job.
			assertNull(cache.getBitmap(host.server.serveFile("other.png", png(5, 5)), 7, 1, 0));
			assertEquals(1, AppDownloadManager.getInstance(host.activity).getJobs().size());
		} finally {
			host.close();
		}
	}

	@Test
	@Config(qualifiers = "tvdpi")
	public void aStoredImageDecodesAtTvdpiAndStaysCachedWhileAListenerRemains() throws Exception {
		TestHost host = new TestHost();
		try {
			ImageCache cache = ImageCache.create(host.activity, 1);
			String stored = "http://sdk.provider.example/files/stored.png";
			FileOutputStream out = new FileOutputStream(StorageHelper.getCacheFile(5, stored));
			out.write(png(40, 60));
			out.close();
			Bitmap bm = cache.getBitmap(stored, 5, 2, 0);
			assertNotNull(bm);
			ImageHandler page5 = new ImageHandler(Looper.getMainLooper(), 5);
			ImageHandler page6 = new ImageHandler(Looper.getMainLooper(), 6);
			cache.addListener(page5);
			cache.addListener(page6);
			// Removing page 6's handler leaves the bitmap unrecycled and still served as the same
			// instance.
			cache.removeListener(page6, 6);
			assertFalse(bm.isRecycled());
			assertSame(bm, cache.getBitmap(stored, 5, 2, 0));
			cache.removeListener(page5, 5);
			// Only removing page 5's handler, the page the bitmap was loaded for, recycles it.
			assertTrue(bm.isRecycled());
		} finally {
			host.close();
		}
	}
}
