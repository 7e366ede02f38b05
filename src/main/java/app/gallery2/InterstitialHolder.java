package app.gallery2;

/**
 * The screen a GalleryBrowser drives: GalleryBrowseActivity.
 */
public interface InterstitialHolder {
}
