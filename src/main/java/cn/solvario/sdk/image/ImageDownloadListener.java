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
	public void onProgress(DownloadJob downloadjob) {
	}

	@Override
	public void onStateChanged(DownloadJob downloadjob, int j) {
		// 4: download finished
		if (j != 4)
			return;
		ImageRequest s = (ImageRequest) downloadjob.getTag();
		if (s == null)
			return;

		Bitmap bm = cache.decodeFromStore(downloadjob.getUrl(), s);
		if (bm == null)
			return;

		synchronized (cache.listeners) {
			Iterator i = cache.listeners.iterator();
			while (i.hasNext()) {
				ImageHandler e = (ImageHandler) i.next();
				if (e.mode == s.mode) {
					StringBuilder sb = new StringBuilder();
					sb.append(s.mode).append("_").append(s.width);
					String pageId = sb.toString();
					cache.memoryCache.put(pageId, new SoftReference(bm));
					Message msg = Message.obtain();
					msg.arg1 = s.mode;
					msg.arg2 = s.width;
					msg.obj = bm;
					e.sendMessage(msg);

				}
			}
		}
	}
}
