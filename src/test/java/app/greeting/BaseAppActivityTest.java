/*
 * Tests the base activity's startup ping and its about and share menu items, using the launcher
 * activity from the manifest and a PingServer on the local GalleryServer. Every test starts with
 * the server sending empty settings and versions for the package; the ping test replaces them
 * before launching. The ping runs on BackgroundExecutor and posts its result to the main thread.
 * finishPing therefore runs before any assertion on stored values, and again after each test so
 * that no ping carries over into the next one.
 */
package app.greeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.GalleryServer;
import stubs.PingServer;

@RunWith(RobolectricTestRunner.class)
public class BaseAppActivityTest {

  /**
   * Used both to look up the launch intent and as the package the ping server answers for.
   */
  private static final String PKG = "com.appspot.swisscodemonkeys.greeting";

  private PingServer ping;

  @Before
  public void pointServersAtStandIns() throws Exception {
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    ping = PingServer.register(GalleryServer.httpServer());
    // Default response, which tests that need settings replace before launching.
    ping.serve(PKG, Collections.<String, String>emptyMap(), Collections.<String, Integer>emptyMap());
    // A check that an earlier test in this process started may never have posted its end.
    UpdateChecker.checking = false;
  }

  /** The launcher activity that the manifest declares. */
  private static ActivityController<? extends BaseAppActivity> launcher() throws Exception {
    // The cast requires the manifest's launcher to extend BaseAppActivity.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PKG);
    return Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(BaseAppActivity.class), launch).setup();
  }

  @After
  public void clearServerSetting() throws Exception {
    finishPing();
    System.clearProperty(ReportConfigBuilder.SERVER_PROPERTY);
  }

  /** Waits for the background ping, then runs what it posted to the main thread. */
  private static void finishPing() throws Exception {
    // The latch counts down once BackgroundExecutor runs this task; the wait relies on that
    // happening after the ping queued earlier. Idling the looper then runs what the ping posted.
    CountDownLatch done = new CountDownLatch(1);
    BackgroundExecutor.instance.execute(done::countDown);
    // Fails the test if the queued task has not run within 10 seconds.
    assertTrue(done.await(10, TimeUnit.SECONDS));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void pingStoresKeyvaluesAndAHigherMinverForcesTheUpdateDialog() throws Exception {
    Map<String, String> settings = new LinkedHashMap<>();
    // The response sends minver 1000 and the number 2 for PKG. The test expects both settings to
    // be stored and the update dialog to appear.
    settings.put("minver", "1000");
    settings.put("categories", "Birthday;Love");
    ping.serve(PKG, settings, Collections.singletonMap(PKG, 2));

    ActivityController<? extends BaseAppActivity> controller = launcher();
    finishPing();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(controller.get());
    assertEquals("1000", prefs.getString("minver", null));
    assertEquals("Birthday;Love", prefs.getString("categories", null));

    // Pausing and resuming makes the activity run its resume path again, now with the ping's
    // values already stored, and the update dialog is expected there.
    controller.pause().resume();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertEquals("This app is outdated. Please update to the latest version.",
        shadowOf(dialog).getMessage().toString());
  }

  @Test
  public void aboutOpensTheAboutPageAndShareSendsTheShareText() throws Exception {
    // The two ids must differ, or a click could not show which handler ran.
    assertNotEquals(BaseAppActivity.aboutMenuId, BaseAppActivity.shareMenuId);
    BaseAppActivity activity = launcher().get();

    shadowOf(activity).clickMenuItem(BaseAppActivity.aboutMenuId);
    Intent about = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, about.getAction());
    assertTrue(about.getDataString(), about.getDataString().startsWith("https://www.studio.example/mobile/" + PKG));

    shadowOf(activity).clickMenuItem(BaseAppActivity.shareMenuId);
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    // The share intent arrives wrapped in a chooser, so it is read from the chooser's
    // EXTRA_INTENT.
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.app-vendor.example/app/" + PKG + "?t=em"));
  }
}
