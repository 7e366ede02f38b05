package app.wallpaper;

import android.app.Application;
import android.util.DisplayMetrics;

import app.greeting.CrashHandler;
import app.greeting2.GreetingLayers;

/**
 * Application of the wallpaper screens: holds the size images are decoded at and the app's layer
 * model.
 */
public abstract class WallpaperApplication extends Application {
	/** Width and height that images are decoded at: the longer side of the screen. */
	public int imageSize;
	public GreetingLayers greetingLayers;

	@Override
	public void onCreate() {
		super.onCreate();
		app.core.AppContext.context = this;
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
		registerActivityLifecycleCallbacks(new androidx.lifecycle.a0_2(androidx.lifecycle.d0_2.n));
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		imageSize = Math.max(metrics.widthPixels, metrics.heightPixels);
		greetingLayers = createModel();
	}

	/** Builds the layer model that the wallpaper screens share. */
	public abstract GreetingLayers createModel();
}
