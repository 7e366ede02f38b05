package app.ads2;

import android.util.DisplayMetrics;

/**
 * Counter that cycles from {@code start} to {@code end}. {@link #fromDisplay()} fills it with
 * the display width and height in dp and the display density.
 */
public final class ScreenSizeCycler {

    public int start;
    public int end;
    public int current;

    public ScreenSizeCycler(int min, int max, int densityDpi) {
        this.start = min;
        this.end = max;
        this.current = densityDpi;
    }

    /**
     * Returns the current value, then advances it. After end it wraps to start, so start 1 and end
     * 3 give 1, 2, 3, 1.
     */
    public final synchronized int next() {
        int value = current++;
        if(current > end) {
            current = start;
        }
        return value;
    }

    // ---------------------------------------------------------------------------------------------

    // Only mode 3 resets all values to zero
    public ScreenSizeCycler(int mode) {
        if (mode != 3) {
            return;
        }
        this.start = 0;
        this.end = 0;
        this.current = 0;
    }

    // The second argument is not used
    public ScreenSizeCycler(int max, int reserved) {
        this.start = 1;
        this.end = max;
        this.current = 1;
    }

    public static ScreenSizeCycler fromDisplay() {
        DisplayMetrics dm = app.core.AppContext.getContext().getResources().getDisplayMetrics();
        int widthDp = (int) (dm.widthPixels / dm.density);
        // Pixels divided by density, truncated. For example, 1080 px at density 2.625 gives 411
        // dp.
        int heightDp = (int) (dm.heightPixels / dm.density);
        // Start is the width, end is the height, and the first next() returns densityDpi.
        return new ScreenSizeCycler(widthDp, heightDp, dm.densityDpi);
    }
}
