package imagegallery;

import android.view.View;

/**
 * The retry row's button: the gallery loads its next page again.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final Object target;

    public RetryClickListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        imagegallery.GalleryAdapter loader = (imagegallery.GalleryAdapter) target;
        loader.startLoading();
    }
}
