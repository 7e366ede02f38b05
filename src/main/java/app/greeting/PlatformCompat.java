package app.greeting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;

public abstract class PlatformCompat extends PlatformCompat2 {

	@Override
	public Handler createHandler(Looper looper) {
		// Tries the hidden constructor that creates an asynchronous handler
		try {
            Handler.Callback callback = null;
			return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
				.newInstance(looper, callback, true);
		} catch (NoSuchMethodException | InstantiationException | IllegalAccessException ignored) {
		} catch (InvocationTargetException e) {
			// An exception thrown by the constructor itself is rethrown unwrapped. Only reflection
			// failures fall back to the base handler.
			Throwable cause = e.getCause();
			if( cause instanceof RuntimeException ) throw (RuntimeException) cause;
			if( cause instanceof Error ) throw (Error) cause;
			throw new RuntimeException(cause);
		}
		return super.createHandler(looper);
	}

	@Override
	public void setBackground(View view, Drawable drawable) {
		view.setBackground(drawable);
	}

	/**
	 * True when the canvas is hardware accelerated, where callers draw through a bitmap instead.
	 */
	@Override
	public boolean drawCompat(Canvas canvas) {
		return canvas.isHardwareAccelerated();
	}

	@Override
	public void enableJavascript(WebView webview) {
		webview.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public void disableZoom(WebView webview) {
		webview.getSettings().setSupportZoom(false);
	}

	/** Puts the value on the clipboard, labelled with the key. */
	@Override
	public void storeValue(Context context, String key, String value) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(key, value));
	}

	/** A dialog holder with a plain AlertDialog builder on the activity. */
	@Override
	public DialogHolder getPackageHelper(Context context) {
		DialogHolder holder = new DialogHolder();
		holder.activity = (Activity) context;
		holder.builder = new AlertDialog.Builder(holder.activity);
		return holder;
	}

	// The roles of these are not known from their callers (none is in the build yet).

	@Override
	public int getPrimaryColor() {
		throw new UnsupportedOperationException("getPrimaryColor");
	}

	@Override
	public int getAccentColor() {
		throw new UnsupportedOperationException("getAccentColor");
	}

	@Override
	public void setOverlayView(View view) {
		throw new UnsupportedOperationException("setOverlayView");
	}

	@Override
	public void setupActivity(Activity activity) {
		throw new UnsupportedOperationException("setupActivity");
	}

	@Override
	public int getMinSdk() {
		throw new UnsupportedOperationException("getMinSdk");
	}
}
