package app.wallpaper;

import android.app.ProgressDialog;

import app.greeting.BaseAppActivity;

import com.appspot.swisscodemonkeys.greeting.R;

/**
 * Helper of a screen that edits the shared layers: holds the activity, the application with its
 * image size, the layer model and the progress dialog shown while an image loads.
 */
public abstract class EditHost {
	public final BaseAppActivity activity;
	public final WallpaperApplication application;
	public final ScaledBitmapHolder layerHolder;
	public final ProgressDialog progressDialog;

	public EditHost(BaseAppActivity activity, ImageHost host) {
		this.activity = activity;
		this.application = (WallpaperApplication) activity.getApplication();
		this.layerHolder = application.greetingLayers;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading_image));
		progressDialog.setIndeterminate(true);
	}
}
