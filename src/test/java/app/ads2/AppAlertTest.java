package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.util.Base64;

import app.alerts.AppAlertUtil;
import app.catalog.AppAlert;
import app.catalog.AppAlertBuilder;
import app.gallery2.GalleryBrowseActivity;
import app.greeting.BackgroundExecutor;
import app.greeting.CacheEditor;
import app.greeting.PrefsLoader;
import app.greeting.ReportConfigBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.GalleryServer;
import stubs.PingServer;

@RunWith(RobolectricTestRunner.class)
public class AppAlertTest {

  @After
  public void clearAlert() {
    AppAlertUtil.currentAlert = null;
    BackgroundExecutor.instance.ensureStarted();
    CacheEditor settings = new CacheEditor(PrefsLoader.getPrefs(BackgroundExecutor.instance.settingsLoader));
    settings.remove("app_alert");
    BackgroundExecutor.commit(settings);
    System.clearProperty(ReportConfigBuilder.SERVER_PROPERTY);
  }

  /** The ping's "app_alert" setting: Base64 of the alert; a page path makes it a web alert. */
  private static void serveAlert(int id, int placement, String page) throws Exception {
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    PingServer.register(GalleryServer.httpServer());
    AppAlertBuilder builder = AppAlert.newBuilder();
    builder.copyOnWrite();
    AppAlert alert = (AppAlert) builder.instance;
    alert.bitField0 |= 0x1 | 0x2 | 0x20 | 0x400;
    alert.id = id;
    alert.message = "New cards for the holidays";
    alert.confirm = true;
    alert.placement = placement;
    if (page != null) {
      alert.bitField0 |= 0x10;
      alert.url = GalleryServer.baseUrl() + page;
    }
    BackgroundExecutor.instance.ensureStarted();
    CacheEditor settings = new CacheEditor(PrefsLoader.getPrefs(BackgroundExecutor.instance.settingsLoader));
    settings.putString("app_alert", Base64.encodeToString(builder.build().toByteArray(), Base64.NO_WRAP));
    BackgroundExecutor.commit(settings);
  }

  /**
   * Starts the launcher. The SDK starts once per process and follows the activities of the
   * Application it started with; this test's activity is handed to it as its lifecycle tracking
   * does for each created activity.
   */
  private static GalleryBrowseActivity startLauncher() {
    GalleryBrowseActivity activity = Robolectric.buildActivity(GalleryBrowseActivity.class).setup().get();
    AppBrainCore.instance.trackActivity(activity, false);
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /** The alert from the settings shows as a dialog on the app's screen; cancelling it discards
   * it, which is remembered, so the next screen shows none. */
  @Test
  public void appAlertShowsAndStaysDiscarded() throws Exception {
    serveAlert(41, 0, null);
    startLauncher();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("New cards for the holidays", shadowOf(dialog).getMessage().toString());

    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(AppAlertUtil.currentAlert);
    assertTrue(SettingsManager.getSettings().getString("discarded_app_alert_ids", "").contains("41"));
    ShadowDialog.reset();
    startLauncher();
    assertNull(ShadowDialog.getLatestDialog());
  }

  /** A web alert loads its page and shows once the page has loaded; cancelling discards it. */
  @Test
  public void webAlertShowsItsPageOnceLoaded() throws Exception {
    serveAlert(42, 4, "/alerts/42.html");
    GalleryBrowseActivity activity = startLauncher();
    WebViewDialog dialog = (WebViewDialog) SharedCaches.seen.iterator().next();
    assertSame(activity, dialog.getOwnerActivity());
    assertEquals(GalleryServer.baseUrl() + "/alerts/42.html", shadowOf(dialog.webView).getLastLoadedUrl());
    assertTrue(!dialog.isShowing());

    shadowOf(dialog.webView).getWebViewClient().onPageFinished(dialog.webView, GalleryServer.baseUrl() + "/alerts/42.html");
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(dialog.isShowing());
    dialog.cancel();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(SettingsManager.getSettings().getString("discarded_app_alert_ids", "").contains("42"));
  }
}
