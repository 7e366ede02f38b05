package app.greeting;

import android.os.Build;

/** The device's API level, read once. */
public final class ApiLevel {
    public static final LazyValue current = new LazyValue(() -> Build.VERSION.SDK_INT);
}
