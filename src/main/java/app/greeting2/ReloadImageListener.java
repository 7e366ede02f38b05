/*
 * Handles a click on the editor's reload control by queueing a Callback with this listener on
 * BackgroundExecutor. runAction loads the presenter's cache file through its BitmapLoader, and the
 * result goes to a ReloadDecodeCallback.
 */
package app.greeting2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.bitmap.BitmapLoader;
import app.greeting.BackgroundExecutor;
import tasks.Callback;

import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

/**
 * The editor's Reload button: reloads the preview
 * image from the cache file. The work is queued on BackgroundExecutor.
 */
public final class ReloadImageListener implements View.OnClickListener {
  public final EditGreetingCardActivity activity;

  public ReloadImageListener(EditGreetingCardActivity activity) {
    this.activity = activity;
  }

  /** Runs the background part of the reload action. */
  public void runAction() {
    reloadCachedImage();
  }

  @Override
  public void onClick(View view) {
    BackgroundExecutor.instance.execute(new Callback(this, 5));
  }

  private void reloadCachedImage() {
    CardEditorPresenter presenter = activity.model;
    ReloadDecodeCallback onLoaded = new ReloadDecodeCallback(presenter);
    // The loader is asked for app.imageSize in both directions, with a minimum of a quarter; 1024
    // gives 256.
    int size = presenter.app.imageSize;
    BitmapLoader loader = presenter.decoder;
    loader.requestedWidth = size;
    loader.requestedHeight = size;
    loader.minHeight = loader.minWidth = size / 4;
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inDither = false;
    options.inScaled = false;
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    options.inPurgeable = true;
    options.inInputShareable = true;
    // The options replace those on the presenter's shared loader, so they also apply to its later
    // loads.
    loader.options = options;
    loader.loadFile(presenter.cacheFile, onLoaded);
  }
}
