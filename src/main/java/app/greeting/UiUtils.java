/*
 * Static helpers for activity state, screen size, finding the activity behind a context and
 * running work on the main thread.
 */
package app.greeting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import app.ads2.ScreenSizeCycler;

/**
 * UI utility methods.
 */
public abstract class UiUtils {

	/**
	 * Shared main-looper handler behind postToMain, postToMainDelayed and runOnMain.
	 */
	public static Handler mainHandler = new Handler(Looper.getMainLooper());

	public static final ScreenSizeCycler colorDark = new ScreenSizeCycler(0xff9b, 0);

	public static final ScreenSizeCycler colorLight = new ScreenSizeCycler(0xff, 0);

	/**
	 * An activity counts as gone when it is destroyed, being recreated for a configuration change,
	 * or finishing.
	 */
	public static boolean isActivityGone(Activity activity) {
		if( activity.isDestroyed() ) return true;
		if( activity.isChangingConfigurations() ) return true;
		return activity.isFinishing();
	}

	public static boolean isTablet(Context context) {

		int screenLayout = context.getResources().getConfiguration().screenLayout;

		// Only the LARGE and XLARGE size buckets count as a tablet, whatever the other
		// screenLayout bits hold.
		int screenSize = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

		switch( screenSize ) {
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				return true;

			default:
				return false;
		}
	}

	public static boolean isOnMainThread() {
		return Looper.getMainLooper() == Looper.myLooper();
	}

	public static void postToMain(Runnable task) {
		mainHandler.post(task);
	}

	public static void postToMainDelayed(Runnable task, long delayMillis) {
		mainHandler.postDelayed(task, delayMillis);
	}

	/**
	 * Runs the task synchronously when already on the main thread, otherwise queues it, so the
	 * caller cannot assume when it has finished.
	 */
	public static void runOnMain(Runnable task) {
		if( isOnMainThread() ) {
			task.run();
		} else {
			mainHandler.post(task);
		}
	}

	/**
	 * Unwraps ContextWrapper layers until it reaches an Activity. It returns null at the first
	 * context that is neither.
	 */
	public static Activity findActivity(Context c) {
		Context ctx = c;
		while( true ) {
			if( ctx instanceof Activity ) {
				return (Activity) ctx;
			} else if( ctx instanceof ContextWrapper ) {
				ctx = ((ContextWrapper) ctx).getBaseContext();
			} else {
				return null;
			}
		}
	}

}
