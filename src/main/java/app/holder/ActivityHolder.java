package app.holder;

import android.app.ProgressDialog;

import app.gallery.ItemListener;
import app.greeting.BaseAppActivity;

import model.ResponseHolder;

/**
 * Helper of an activity that takes the gallery item the user chose and downloads it.
 */
public abstract class ActivityHolder implements ItemListener {
    public final BaseAppActivity activity;
    public ProgressDialog dialog;

    public ActivityHolder(BaseAppActivity activity) {
        this.activity = activity;
    }

    public abstract void downloadWallpaper(ResponseHolder response);

    @Override
    public void onItemSelected(ResponseHolder data) {
        downloadWallpaper(data);
    }

    @Override
    public void onItemChanged(ResponseHolder data) {
    }
}
