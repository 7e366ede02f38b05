package app.image;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Holds the current image and posts a refresh to the main thread when it changes.
 */
public final class PreviewNotifier {

    public static final PreviewNotifier instance = new PreviewNotifier();

    public final ArrayList listeners = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The current image. Null means there is no image currently set. */
    public ImageDrawable drawable;
    public final PreviewRefreshTask refreshTask = new PreviewRefreshTask(this);

    /** Sets the current image and posts the refresh task. */
    public final void setDrawable(ImageDrawable drawable) {
        // Setting null when already null posts nothing. Any other call posts a refresh, even when
        // the drawable has not changed.
        if (this.drawable == null && drawable == null) {
            return;
        }
        this.drawable = drawable;
        // Runs the refresh on the main thread. Each call posts another run of the same task.
        handler.post(refreshTask);
    }
}
