/*
 * Compatibility overrides for handler creation and view backgrounds.
 */
package app.greeting;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public abstract class PlatformCompat extends PlatformBase {

	@Override
	public Handler createHandler(Looper looper) {
		// Tries the hidden constructor that creates an asynchronous handler
		try {
            Handler.Callback callback = null;
			// Reflectively calls the hidden Handler(Looper, Callback, boolean) constructor with
			// async set to true. If it is missing or inaccessible, the parent's handler is used
			// instead.
			return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
				.newInstance(looper, callback, true);
		} catch (NoSuchMethodException | InstantiationException | IllegalAccessException ignored) {
		} catch (InvocationTargetException e) {
			// An exception thrown by the constructor itself is unwrapped and rethrown, so it is
			// not hidden by the fallback.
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

}
