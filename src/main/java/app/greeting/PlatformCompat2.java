/*
 * Platform helpers picked once by SDK level: getInstance builds one implementation for the device
 * and returns the same object on later calls. Subclasses supply the abstract operations. The base
 * class gives defaults for instant-app detection by class lookup, plain Handler creation, user
 * agent lookup and screen flags. The instant-app answer is kept in a static field after the first
 * check.
 */
package app.greeting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.core.AppContext;

import java.lang.reflect.Constructor;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class PlatformCompat2 {
  public static volatile Boolean instantAppCache;
  public static StorageInfo instance;

  public PlatformCompat2() {
    new AtomicInteger(1);
  }

  /**
   * Synchronized so only one instance is built. E.g. SDK 27 gives InstantAppCompat, SDK 20 to 25
   * DisplayInfo, below 20 StorageInfo.
   */
  public static synchronized PlatformCompat2 getInstance() {
    if(instance==null) {
      int sdk = Build.VERSION.SDK_INT;
      instance = (sdk>=28) ? new Api28Compat() :
        ((sdk>=26) ? new InstantAppCompat() :
        ((sdk>=20) ? new DisplayInfo() : new StorageInfo())
      );
    }
    return instance;
  }

  public abstract int getCpuCount();
  public abstract int getFreeSpaceKb();
  public abstract boolean drawCompat(Canvas canvas);
  public abstract void enableJavascript(WebView webview);
  /**
   * Computed on the first call only; later calls ignore the context they pass.
   */
  public final boolean isInstantAppCached(Context context) {
    if(instantAppCache==null) instantAppCache = isInstantApp(context);
    return instantAppCache;
  }
  /**
   * Default test: it counts as an instant app when the runtime supervisor class loads through the
   * context's class loader.
   */
  public boolean isInstantApp(Context context) {
    try {
      ClassLoader cl = context.getClassLoader();
      cl.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
      return true;
    } catch (ClassNotFoundException ignored) {
    }
    return false;
  }
  public Handler createHandler(Looper looper) {
    return new Handler(looper);
  }
  public abstract void setBackground(View view, Drawable drawable);
  public abstract void disableZoom(WebView webview);
  public String getUserAgent(Context context) {
    try {
      // Builds a WebSettings through its non-public (Context, WebView) constructor to read the
      // default user agent; any Throwable falls back to the http.agent system property.
      Constructor<WebSettings> constructor = WebSettings.class.getDeclaredConstructor(new Class[] { Context.class, WebView.class });
      constructor.setAccessible(true);
      try {
        return constructor.newInstance(context, null).getUserAgentString();
      } finally {
        // Access is turned off again even when construction throws.
        constructor.setAccessible(false);
      }
    } catch (Throwable e) {
      return System.getProperty("http.agent");
    }
  }
  public abstract void storeValue(Context context, String key, String value);
  @Deprecated
  public abstract DialogHolder getPackageHelper(Context context);
  public abstract int generateViewId();
  public int getScreenFlags(Context context) {
    try {
      PowerManager pm = (PowerManager)context.getSystemService("power");
      // Returns 2 when the screen is on, 1 when off, and 0 when the power service cannot be
      // queried.
      return pm.isScreenOn() ? 2 : 1;
    } catch (Throwable t) {
      AppContext.logError("Problem getting screenflags from pm", t);
    }
    return 0;
  }
}
