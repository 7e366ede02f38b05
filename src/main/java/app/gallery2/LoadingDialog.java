/*
 * Configures a GalleryAdapter with a fresh GalleryState, the loading layout and a
 * TrackerOptionsBuilder loader, and keeps the request and timeout given to it. The retry count is
 * fixed at 3. loadingLayoutId and loader are inherited fields, set after super returns.
 */
package app.gallery2;

import android.app.Activity;

import com.appspot.swisscodemonkeys.greeting.R;

import app.gallery.GalleryCallback;
import app.greeting.TrackerOptionsBuilder;

import imagegallery.GalleryAdapter;
import imagegallery.GalleryState;

public final class LoadingDialog extends GalleryAdapter {

    public static final int DEFAULT_STATE = 0;

    public final GalleryCallback request;
    public final int retryCount;
    public final int timeout;

    public LoadingDialog(Activity activity_, GalleryCallback request_, int timeout_) {
        super(activity_, new GalleryState());
        request = request_;
        retryCount = 3;
        timeout = timeout_;
        loadingLayoutId = R.layout.loading;
        loader = new TrackerOptionsBuilder();
    }
}
