/*
 * Platform helpers built on newer framework calls. The user agent falls back to the parent's value
 * when WebSettings throws.
 */
package app.greeting;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;

public abstract class DeviceInfoBase extends PlatformCompat {

	@Override
	public int generateViewId() {
		return View.generateViewId();
	}

	@Override
	public int getCpuCount() {
		return Runtime.getRuntime().availableProcessors();
	}

	@Override
	public String getUserAgent(Context context) {
		try {
			return WebSettings.getDefaultUserAgent(context);
		} catch (Throwable ignored) {
			return super.getUserAgent(context);
		}
	}

}
