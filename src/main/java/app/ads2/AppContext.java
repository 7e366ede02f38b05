package app.ads2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

/** Checks of the caller's expectations, and the log of the image and font code. */
public final class AppContext {
  private static final String TAG = "AppContext";

  private AppContext() { }

  /** Throws IllegalArgumentException with the message when the condition is false. */
  public static void check(String message, boolean condition) {
    if (!condition) {
      throw new IllegalArgumentException(message);
    }
  }

  /** Throws IllegalStateException with the message when the condition is false. */
  public static void checkState(String message, boolean condition) {
    if (!condition) {
      throw new IllegalStateException(message);
    }
  }

  /** Throws IllegalStateException when the condition is false. */
  public static void checkState(boolean condition) {
    if (!condition) {
      throw new IllegalStateException();
    }
  }

  /** The application context. */
  public static android.content.Context getContext() {
    return app.core.AppContext.getContext();
  }

  public static void logInfo(String message) {
    Log.i(TAG, message);
  }

  public static void log(String message) {
    Log.d(TAG, message);
  }

  public static void logWarning(String message) {
    Log.w(TAG, message);
  }

  public static void logError(String message, Throwable t) {
    Log.e(TAG, message, t);
  }

  /** Logs the message as an error when the condition is false, and goes on. */
  public static void verify(String message, boolean condition) {
    if (!condition) {
      fail(message);
    }
  }

  public static void warn(String message) {
    Log.w(TAG, message);
  }

  public static void fail(String message) {
    Log.e(TAG, message);
  }

  /** The app's settings: the default preferences, where the server's keyvalues land. */
  public static SharedPreferences getSettings() {
    return PreferenceManager.getDefaultSharedPreferences(app.core.AppContext.getContext());
  }

  /** The SDK's hook, which the debug log chains its own in front of. */
  public static app.util.Provider provider;

  /** Held while the ad offer times are checked and written. */
  public static final Object lock = new Object();

  public static void logError(String message) {
    Log.e(TAG, message);
  }

  /** Writes the text layer and its font into the bundle, for readTextLayer. */
  public static void writeTextLayer(app.image.TextLayer layer, Bundle bundle) {
    app.ink.LayerContainerBuilder container = app.ink.LayerContainer.newBuilder();
    app.image.LayerCollector collector = new app.image.LayerCollector();
    layer.toProto(container, collector);
    bundle.putByteArray("TextLayer", ((app.ink.LayerContainer) container.b()).toByteArray());
    app.ink.FontFamily font = (app.ink.FontFamily) collector.fontFamilies.get(0);
    bundle.putByteArray("TextLayerFont", (font == null ? app.ink.FontFamily.DEFAULT_INSTANCE : font).toByteArray());
  }

  /** Rebuilds the text layer that writeTextLayer put into the bundle once its font has loaded. */
  public static void readTextLayer(Bundle bundle, app.greeting.ResultCallback callback) {
    app.ink.LayerContainer container;
    app.image.FontChain chain = new app.image.FontChain(null);
    try {
      container = (app.ink.LayerContainer) app.proto.MessageParser.parseFrom(app.ink.LayerContainer.defaultInstance, bundle.getByteArray("TextLayer"));
      chain.fontRefs.add((app.ink.FontFamily) app.proto.MessageParser.parseFrom(app.ink.FontFamily.DEFAULT_INSTANCE, bundle.getByteArray("TextLayerFont")));
    } catch (java.io.IOException e) {
      throw new IllegalStateException("Error reading the text layer", e);
    }
    chain.loadFontAt(0, result -> callback.onResult(new app.image.TextLayer(container, chain)));
  }
}
