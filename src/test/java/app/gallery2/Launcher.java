package app.gallery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.appspot.swisscodemonkeys.greeting.search.GreetingSearchSuggestProvider;
import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;
import com.appspot.swisscodemonkeys.wallpaper.WallpaperCropActivity;

import app.greeting.ReportConfigBuilder;
import app.wallpaper.WallpaperBaseActivity;
import model.ResponseHolder;
import stubs.GalleryServer;
import stubs.StatsServer;

/**
 * Starts the program at the launcher that the manifest declares, with the stand-in servers, and
 * goes from the launcher's images through the crop screen into the card editor as a user does.
 */
public final class Launcher {

  private Launcher() {}

  /**
   * FileProvider keeps the folders of the first test that shares a file; each test has its own, so
   * a test that shares forgets them first.
   */
  public static void forgetSharedFolders() throws Exception {
    Field cache = FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((Map) cache.get(null)).clear();
  }

  /** The platform creates the manifest's content providers as the program starts; Robolectric does so here. */
  public static GalleryBrowseActivity start() throws Exception {
    forgetSharedFolders();
    Robolectric.setupContentProvider(GreetingSearchSuggestProvider.class, "scm.greeting.SuggestionProvider");
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    StatsServer.register(GalleryServer.httpServer());
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    return (GalleryBrowseActivity) Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
  }

  /** Waits until the grid shows a page and no other is loading; returns its first image. */
  public static ResponseHolder firstImage(GalleryBrowseActivity activity) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
      shadowOf(Looper.getMainLooper()).idle();
      ListAdapter grid = activity.grid.getAdapter();
      if (grid.getCount() > 0 && grid.getItem(0) instanceof ResponseHolder && activity.gallery.status != 3) {
        return (ResponseHolder) grid.getItem(0);
      }
    }
    throw new AssertionError("no images came in");
  }

  /** Taps the first image; returns the crop screen's start once the picture is downloaded. */
  public static ShadowActivity.IntentForResult tapFirstImage(GalleryBrowseActivity activity) throws InterruptedException {
    firstImage(activity);
    activity.grid.performItemClick(null, 0, 0);
    ShadowActivity.IntentForResult crop = null;
    for (long end = System.currentTimeMillis() + 10000; crop == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
      shadowOf(Looper.getMainLooper()).idle();
      crop = shadowOf(activity).getNextStartedActivityForResult();
    }
    assertNotNull(crop);
    assertEquals(WallpaperCropActivity.class.getName(), crop.intent.getComponent().getClassName());
    assertEquals(WallpaperBaseActivity.requestCode, crop.requestCode);
    return crop;
  }

  /** Presses a button of the crop screen, hands its result back and returns the editor it opens. */
  public static EditGreetingCardActivity finishCrop(GalleryBrowseActivity activity, ShadowActivity.IntentForResult started, int button) {
    return finishCrop(activity, started, Robolectric.buildActivity(WallpaperCropActivity.class, started.intent).setup().get(), button);
  }

  /** Presses a button of the crop screen already open, hands its result back and returns the editor it opens. */
  public static EditGreetingCardActivity finishCrop(GalleryBrowseActivity activity, ShadowActivity.IntentForResult started,
      WallpaperCropActivity crop, int button) {
    crop.findViewById(button).performClick();
    shadowOf(activity).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    Intent editor = shadowOf(activity).getNextStartedActivity();
    assertEquals(EditGreetingCardActivity.class.getName(), editor.getComponent().getClassName());
    return Robolectric.buildActivity(EditGreetingCardActivity.class, editor).setup().get();
  }
}
