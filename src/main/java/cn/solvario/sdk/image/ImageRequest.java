/*
 * Holds the cache together with a request's mode, type and position; the one-argument constructor
 * leaves all three at 0.
 */
package cn.solvario.sdk.image;

/** Which page (mode), type and position an image was asked for. */
class ImageRequest {
	final ImageCache cache;
	int mode;
	int type;
	int position;

	ImageRequest(ImageCache cache) {
		this.cache = cache;
	}

	ImageRequest(ImageCache cache, int mode, int pos, int type) {
		this.cache = cache;
		this.mode = mode;
		this.position = pos;
		this.type = type;
	}
}
