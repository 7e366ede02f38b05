package interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads2.InterstitialScreen;
import app.catalog.Catalog;
import app.catalog.CatalogBuilder;
import app.gallery2.GalleryBrowseActivity;
import app.greeting.BackgroundExecutor;
import app.greeting.ReportConfigBuilder;
import app.greeting.UpdateDialogHelper;

import com.appbrain.AppBrainActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.AdServer;
import stubs.GalleryServer;
import stubs.PingServer;

@RunWith(RobolectricTestRunner.class)
public class AppBrainInterstitialTest {

  /** Later tests start from the resource configs, a fresh session and no ads to offer. */
  @After
  public void resetInterstitialState() throws Exception {
    AdServer.start().answer("ba", null);
    InterstitialManager.creators = null;
    UpdateDialogHelper.firstLaunch = 0;
    UpdateDialogHelper.lastLaunch = 0;
    System.clearProperty(ReportConfigBuilder.SERVER_PROPERTY);
  }

  /** The ad server's answer for the interstitial: the app itself and two apps to recommend. */
  private static byte[] offers(String... packages) {
    CatalogBuilder builder = Catalog.newBuilder();
    builder.copyOnWrite();
    Catalog catalog = (Catalog) builder.instance;
    catalog.tags = y5.y_2.m(catalog.tags);
    for (String name : packages) {
      catalog.tags.add(name);
    }
    return builder.build().toByteArray();
  }

  /** An appbrain config preloads through the SDK's interstitial manager and shows the SDK's
   * interstitial screen in its activity, listing the offered apps that are not installed; closing
   * the screen runs the interstitial's close listener. */
  @Test
  public void appBrainInterstitialShowsTheOffersAndReportsItsClose() throws Exception {
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    PingServer.register(GalleryServer.httpServer());
    AdServer ads = AdServer.register(GalleryServer.httpServer());
    ads.answer("ba", offers("com.appspot.swisscodemonkeys.greeting", "com.example.puzzle", "com.example.chess"));
    GalleryBrowseActivity activity = Robolectric.buildActivity(GalleryBrowseActivity.class).setup().get();
    // Until the SDK starts with the program (issue 7), the test starts it.
    app.ads2.AppBrainCore.instance.init(activity, false);
    PreferenceManager.getDefaultSharedPreferences(activity).edit()
        .putString("interstitial_exit", "appbrain/always")
        .commit();
    InterstitialManager.creators = null;

    Interstitial data = InterstitialManager.create(activity, Location2.EXIT);
    CountDownLatch loaded = new CountDownLatch(1);
    BackgroundExecutor.instance.execute(loaded::countDown);
    assertTrue(loaded.await(10, TimeUnit.SECONDS));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(InterstitialState.READY, data.state);

    // The session started an hour ago, so the pause before the first interstitial is over.
    UpdateDialogHelper.lastLaunch = System.currentTimeMillis();
    UpdateDialogHelper.firstLaunch = UpdateDialogHelper.lastLaunch - 3600_000L;
    boolean[] closed = {false};
    assertTrue(InterstitialManager.showInterstitial(activity, data, false, false, () -> closed[0] = true, Location2.EXIT));
    shadowOf(Looper.getMainLooper()).idle();
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(AppBrainActivity.class.getName(), started.getComponent().getClassName());
    assertEquals("interstitial", started.getStringExtra("screen"));

    ActivityController<AppBrainActivity> controller = Robolectric.buildActivity(AppBrainActivity.class, started).setup();
    InterstitialScreen screen = (InterstitialScreen) controller.get().presenter.screen;
    long deadline = System.currentTimeMillis() + 10000;
    while (screen.apps.getChildCount() == 0 && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    LinearLayout apps = screen.apps;
    assertEquals(2, apps.getChildCount());
    assertEquals("com.example.puzzle", ((TextView) apps.getChildAt(0)).getText().toString());
    assertEquals("com.example.chess", ((TextView) apps.getChildAt(1)).getText().toString());
    assertEquals("ba", ads.take("ba", 5).action);
    assertFalse(closed[0]);

    LinearLayout card = (LinearLayout) screen.textView;
    card.getChildAt(card.getChildCount() - 1).performClick();
    assertTrue(controller.get().isFinishing());
    controller.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(closed[0]);
  }
}
