package app.holder;

import android.app.ProgressDialog;

import com.appspot.swisscodemonkeys.greeting.R;

import app.gallery.ItemListener;
import app.greeting.BaseAppActivity;

import model.ResponseHolder;

/**
 * Helper of an activity that takes the gallery item the user chose and downloads it, showing
 * its progress dialog meanwhile.
 */
public abstract class ActivityHolder implements ItemListener {
    public final BaseAppActivity activity;
    public ProgressDialog dialog;

    public ActivityHolder(BaseAppActivity activity) {
        this.activity = activity;
        dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.downloading));
        dialog.setIndeterminate(true);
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
