package app.wallpaper;

import android.app.Activity;

import app.gallery.GalleryBrowser;
import app.gallery2.InterstitialHolder;

/**
 * A GalleryBrowser whose chosen items go to a WallpaperBaseActivity helper.
 */
public abstract class BasePanel extends GalleryBrowser {
    public BasePanel(Activity activity, InterstitialHolder view, WallpaperBaseActivity helper) {
        super(activity, view, helper);
    }
}
