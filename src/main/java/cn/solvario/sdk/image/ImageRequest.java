package cn.solvario.sdk.image;

/** Which page (mode) and place (width: type, height: position) an image was asked for. */
class ImageRequest {
	final ImageCache cache;
	int mode;
	int width;
	int height;

	ImageRequest(ImageCache cache) {
		this.cache = cache;
	}

	ImageRequest(ImageCache cache, int mode, int pos, int type) {
		this.cache = cache;
		this.mode = mode;
		this.height = pos;
		this.width = type;
	}
}
