package app.gallery;

import model.ResponseHolder;

/**
 * Told when the gallery's current item changes.
 */
public interface GalleryCallback {
    void onItemChanged(ResponseHolder item);
}
