package app.bitmap;

import android.graphics.Bitmap;

/** A file format for saved bitmaps: its file extension and its compress format. */
public enum ImageFormat {
	JPEG(".jpg", Bitmap.CompressFormat.JPEG),
	PNG(".png", Bitmap.CompressFormat.PNG);

	public final String extension;
	public final Bitmap.CompressFormat compressFormat;

	ImageFormat(String extension, Bitmap.CompressFormat compressFormat) {
		this.extension = extension;
		this.compressFormat = compressFormat;
	}
}
