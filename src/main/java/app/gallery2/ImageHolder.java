package app.gallery2;

import android.widget.ImageView;

/**
 * Holds one ImageView. Nothing here sets or reads it.
 */
public final class ImageHolder {

    public ImageView imageView;
}
