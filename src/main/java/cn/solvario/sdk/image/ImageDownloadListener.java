/*
 * Receives state changes from the download jobs that ImageCache starts. When a job finishes, it
 * decodes the saved file and sends the bitmap to each registered handler whose mode matches the
 * request, caching it under the same "mode_type" key that loadBitmap reads.
 */
package cn.solvario.sdk.image;

import android.graphics.Bitmap;
import android.os.Message;

import cn.solvario.sdk.download.DownloadJob;
import cn.solvario.sdk.download.DownloadListener;

import java.lang.ref.SoftReference;
import java.util.Iterator;

class ImageDownloadListener implements DownloadListener {

	final ImageCache cache;

	ImageDownloadListener(ImageCache imageCache) {
		cache = imageCache;
	}

	@Override
	public void onProgress(DownloadJob job) {
	}

	@Override
	public void onStateChanged(DownloadJob job, int state) {
		// 4: download finished
		if (state != 4)
			return;
		ImageRequest request = (ImageRequest) job.getTag();
		if (request == null)
			return;

		Bitmap bm = cache.decodeFromStore(job.getUrl(), request);
		if (bm == null)
			return;

		synchronized (cache.listeners) {
			Iterator i = cache.listeners.iterator();
			while (i.hasNext()) {
				ImageHandler handler = (ImageHandler) i.next();
				// Caching happens only inside a mode match, so if no handler of that mode is
				// registered, the decoded bitmap is neither cached nor delivered.
				if (handler.mode == request.mode) {
					String pageId = request.mode + "_" + request.type;
					cache.memoryCache.put(pageId, new SoftReference(bm));
					Message msg = Message.obtain();
					msg.arg1 = request.mode;
					msg.arg2 = request.type;
					msg.obj = bm;
					handler.sendMessage(msg);

				}
			}
		}
	}
}
