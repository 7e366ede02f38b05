package app.greeting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import app.core.AppContext;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Loads images from URLs into ImageViews off the main thread. The view shows the placeholder
 * until its image arrives; a view that has meanwhile been given another URL keeps the newer one.
 * Loaded images are kept in memory by URL.
 */
public final class ImageLoader {
  public static ImageLoader instance;

  public final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

  public static synchronized ImageLoader getInstance() {
    if (instance == null) {
      instance = new ImageLoader();
    }
    return instance;
  }

  public final void load(final ImageView view, final String url, int placeholder) {
    load(view, url, placeholder, null);
  }

  /** As load, and hands the loaded bitmap to the callback once the view shows it. */
  public final void load(final ImageView view, final String url, int placeholder,
      final ResultCallback callback) {
    view.setTag(url);
    Bitmap cached;
    synchronized (cache) {
      cached = cache.get(url);
    }
    if (cached != null) {
      view.setImageBitmap(cached);
      if (callback != null) {
        callback.onResult(cached);
      }
      return;
    }
    view.setImageResource(placeholder);
    BackgroundExecutor2.threadPool.execute(new Runnable() {
      @Override
      public void run() {
        final Bitmap bitmap = fetch(url);
        if (bitmap == null) {
          return;
        }
        synchronized (cache) {
          cache.put(url, bitmap);
        }
        Scheduler.mainHandler.post(new Runnable() {
          @Override
          public void run() {
            if (url.equals(view.getTag())) {
              view.setImageBitmap(bitmap);
              if (callback != null) {
                callback.onResult(bitmap);
              }
            }
          }
        });
      }
    });
  }

  /** Returns null when the image cannot be had. */
  public static Bitmap fetch(String url) {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      try (InputStream in = connection.getInputStream()) {
        return BitmapFactory.decodeStream(in);
      } finally {
        connection.disconnect();
      }
    } catch (Exception e) {
      AppContext.logException("Could not load " + url, e);
      return null;
    }
  }
}
