/*
 * Replaces the base bitmap layer of the shared drawable held by PreviewNotifier.instance.
 * setBitmap hands the old bitmap to BitmapPool.free, scales an oversized new bitmap down, makes a
 * mutable copy if needed and passes a non-ARGB_8888 result through BitmapPool.copyBitmap. It then
 * swaps the bitmap into the existing drawable when the size matches, or builds a new ImageDrawable
 * of the new size with the same layers and recenters its text layers.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;

import app.bitmap.BitmapPool;
import app.image.BitmapLayer;
import app.image.ImageDrawable;
import app.image.Layer;
import app.image.PreviewNotifier;
import app.image.Renderable;
import app.image.TextLayer;

import com.appspot.swisscodemonkeys.image.effects.ImageEffects;

import java.util.List;

/**
 * Holds the base bitmap of the shared image drawable, scaled down to at most
 * maxSize pixels in each direction.
 */
public abstract class ScaledBitmapHolder {
	/** Maximum width and height of the base image */
	public final int maxSize = 640;

	/** The previously loaded base image */
	public static Bitmap getCurrentBitmap() {
		// Null when no drawable has been published yet; otherwise a layer named bitmap must exist
		// and be a BitmapLayer.
		ImageDrawable cachedBitmap = PreviewNotifier.instance.drawable;
		if (cachedBitmap != null) {
			return ((BitmapLayer)cachedBitmap.findLayer("bitmap")).getBitmap();
		} else {
			return null;
		}
	}

	public final void setBitmap(Bitmap bitmap) {
		Bitmap existingBuffer = getCurrentBitmap();
		// Setting the same bitmap again returns early, so it is not freed to the pool while still
		// in use.
		if (bitmap == existingBuffer) {
			return;
		}
		if (existingBuffer != null) {
			BitmapPool.getInstance().free(existingBuffer);
		}
		// Only bitmaps wider or taller than 640 are processed; a smaller one is used as given,
		// whatever its config or mutability.
		if ((bitmap.getWidth() > maxSize) || bitmap.getHeight() > maxSize) {

		Bitmap src = bitmap;
		  Context context = ImageEffects.appContext;
		     if (src.isRecycled()) {
		       throw new IllegalArgumentException("Bitmap must not be recycled");
		     }
		     int sourceWidth = src.getWidth();
		     int sourceHeight = src.getHeight();
		     // The smaller ratio keeps the aspect and fits both sides: 1280x960 gives min(0.5,
		     // 0.667) = 0.5, so the result is 640x480.
		     float factor = Math.min((float) maxSize / sourceWidth, (float) maxSize / sourceHeight);
		     factor = Math.min(factor, 1);
		     // no scaling needed: just copy it
		     if (factor < 1 || sourceWidth % 1 != 0 || sourceHeight % 1 != 0) {
		       int newWidth = (int) (sourceWidth * factor);
		       int newHeight = (int) (sourceHeight * factor);
		       Bitmap scaled = Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
		       //if downscaling changes the bitmap config, copy
		       if (scaled.getConfig() != src.getConfig()) {
		         src = BitmapPool.getInstance().copyBitmap(scaled);
		         scaled.recycle();
		       } else {
		         src = scaled;
		       }
		     } else {
		       src = BitmapPool.getInstance().copyBitmap(src);
		     }

		  if (!src.isMutable()) {
		       src = src.copy(src.getConfig(), true);
		     }
		     if (src.getConfig() != Bitmap.Config.ARGB_8888) {
		       src = BitmapPool.getInstance().copyBitmap(src);
		     }

		     bitmap = src;
		}

		  PreviewNotifier notifier = PreviewNotifier.instance;
		  ImageDrawable cachedBitmap = notifier.drawable;
		  ImageDrawable drawable;
		  // cachedBitmap is read without a null check, so a drawable must already be published
		  // before setBitmap is called.
		  if (cachedBitmap.width == bitmap.getWidth() && cachedBitmap.height == bitmap.getHeight()) {
			  ((BitmapLayer)cachedBitmap.findLayer("bitmap")).setBitmap(bitmap);
			  notifier.setDrawable(cachedBitmap);
		    return;
		  }

		  ImageDrawable newImageDrawable = new ImageDrawable(bitmap.getWidth(), bitmap.getHeight());
		  newImageDrawable.layers.addAll(cachedBitmap.layers);

		  BitmapLayer layer = (BitmapLayer)newImageDrawable.findLayer("bitmap");
		  layer.setBitmap(bitmap);
		  layer.width = bitmap.getWidth();
		  layer.height = bitmap.getHeight();

		  // center all text layers on the new image
		  for (Renderable r : (List<Renderable>) newImageDrawable.layersView) {
		    if (r instanceof TextLayer) {
		      Layer l = (TextLayer) r;
		      float halfWidth = newImageDrawable.width / 2;
		      float halfHeight = newImageDrawable.height / 2;
		      l.x = halfWidth;
		      l.y = halfHeight;
		    }
		  }

		  drawable = newImageDrawable;

		  notifier.setDrawable(drawable);
	}
}
