package app.greeting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.webkit.WebView;

public abstract class PlatformBase extends PlatformCompat2 {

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
}
