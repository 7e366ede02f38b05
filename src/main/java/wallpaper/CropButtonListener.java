package wallpaper;

import android.view.View;

import com.appspot.swisscodemonkeys.wallpaper.WallpaperCropActivity;

/**
 * The crop screen's buttons: mode 0 rotates the picture a quarter turn, 1 skips the crop and
 * 2 crops; both of the last end the screen with the item.
 */
public final class CropButtonListener implements View.OnClickListener {
  public final WallpaperCropActivity activity;
  public final int mode;

  public CropButtonListener(WallpaperCropActivity activity, int mode) {
    this.activity = activity;
    this.mode = mode;
  }

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0:
        activity.cropImageView.rotateImage(90);
        break;
      case 1:
        activity.finishWithResult(false);
        break;
      default:
        activity.finishWithResult(true);
    }
  }
}
