package app.gallery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.appspot.swisscodemonkeys.greeting.R;
import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

import app.gallery.Category;
import app.greeting.ReportConfigBuilder;
import app.proto.ParamsHolder;
import app.wallpaper.ScaledBitmapHolder;
import model.ResponseHolder;
import proto.MessageParser;
import stubs.GalleryServer;

@RunWith(RobolectricTestRunner.class)
public class GalleryBrowseActivityTest {

  private GalleryBrowseActivity activity;

  @Before
  public void startLauncher() throws Exception {
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    activity = (GalleryBrowseActivity) Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(GalleryBrowseActivity.class), launch)
        .setup().get();
  }

  private String firstImageId() throws InterruptedException {
    long deadline = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      ListAdapter grid = activity.grid.getAdapter();
      // Waits until no page is loading, since a page still loading for the last category would
      // hand its cursor to the next one.
      if (grid.getCount() > 0 && grid.getItem(0) instanceof ResponseHolder && activity.gallery.status != 3) {
        return ((ResponseHolder) grid.getItem(0)).id;
      }
      Thread.sleep(20);
    }
    throw new AssertionError("no images came in");
  }

  @Test
  public void startsToTheCategoryListAndTheFirstCategorysImages() throws Exception {
    ListView categories = activity.findViewById(R.id.category_list);
    assertEquals(activity.browser.items.size(), categories.getAdapter().getCount());
    assertTrue(firstImageId().startsWith(((Category) activity.browser.items.get(0)).path + "-"));
  }

  @Test
  public void aTapOnAnotherCategoryShowsItsImages() throws Exception {
    firstImageId();
    ListView categories = activity.findViewById(R.id.category_list);
    shadowOf(categories).performItemClick(3);
    assertTrue(firstImageId().startsWith(((Category) activity.browser.items.get(3)).path + "-"));
  }

  @Test
  public void aTapOnAnImageOpensTheCardEditorWithIt() throws Exception {
    String id = firstImageId();
    activity.grid.performItemClick(null, 0, 0);
    Intent editor = null;
    long deadline = System.currentTimeMillis() + 10000;
    while (editor == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      editor = shadowOf(activity).getNextStartedActivity();
      Thread.sleep(20);
    }
    assertNotNull(editor);
    assertEquals(EditGreetingCardActivity.class.getName(), editor.getComponent().getClassName());
    ParamsHolder params = (ParamsHolder) MessageParser.parseFrom(
        ParamsHolder.DEFAULT_INSTANCE, editor.getByteArrayExtra("data"));
    assertEquals(id, params.getWallpaper().id);
    assertNotNull(ScaledBitmapHolder.getCurrentBitmap());
  }
}
