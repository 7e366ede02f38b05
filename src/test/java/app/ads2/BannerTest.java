/*
 * Drives the SDK banner end to end through the launcher's ad frame. Before each test, the gallery,
 * ping and ad stubs are started on one HTTP server and enough free storage is faked. Each test
 * sets "nbp" with setRemoteSetting, then showBanner launches the app's launcher activity and polls
 * until the ad frame holds a filled AdView. The tests then click the returned banner, inspect the
 * "ba" request, or read the next "up" ping. After each test, the shared store and slot providers
 * are cleared.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ads.mediation.AdContainerView;
import ads.mediation.ConfigCache;

import app.ads3.AdType;
import app.ads3.AdView;
import app.catalog.Catalog;
import app.catalog.PingConfig;
import app.catalog.PingEvent;
import app.catalog.PingRequest;
import app.catalog.SessionInfo;
import app.catalog.SettingEntry;
import app.greeting.BackgroundExecutor;
import app.greeting.CrashReportStore;
import app.greeting.ReportConfigBuilder;

import com.appbrain.AppBrainActivity;
import com.appspot.swisscodemonkeys.greeting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import stubs.AdServer;
import stubs.GalleryServer;
import stubs.PingServer;

/**
 * The SDK's banner in the app's ad slot of the launcher's screen, where the launcher's search ad
 * falls back to it (SearchAdFallback, the slot "scmpconf" with provider "appbrain_banner"): the local text banner, or with the "nbp" probability the server
 * banner of an app that is not installed; a click goes through the SDK's launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
  /**
   * Answers and records the ad requests; the server-banner test sets its "ba" answer and the
   * sampling test reads the "up" ping from it.
   */
  private AdServer server;
  /**
   * Set by showBanner; the click tests read the intents it started.
   */
  private Activity activity;

  @Before
  public void startProgram() throws Exception {
    // GalleryServer.start returns the stub's base URL, and every request the program makes goes to
    // the server property's value.
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    PingServer.register(GalleryServer.httpServer());
    // The ad stub is registered on the same HTTP server as the gallery and ping stubs, so one base
    // URL serves all three.
    server = AdServer.register(GalleryServer.httpServer());
    // Banners are only shown with 5 MB of storage free.
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
    // A new process: no slot config read yet; the manifest's default slot config holds.
    ConfigCache.instance.providers.clear();
    BackgroundExecutor.instance.ensureStarted();
  }

  @After
  public void forgetBannerCache() {
    // Drops the shared store and the slot providers so a banner result or slot config loaded in
    // one test does not reach the next.
    KeyValueStore.instance = null;
    ConfigCache.instance.providers.clear();
  }

  /** A remote setting, as the ping's answer applies it. */
  private void setRemoteSetting(String key, String value) {
    PingConfig update = new PingConfig();
    SettingEntry entry = new SettingEntry();
    entry.presenceBits = 3;
    entry.key = key;
    entry.value = value;
    update.settings = y5.y_2.m(update.settings);
    update.settings.add(entry);
    update.settingsUpdated = true;
    // Goes through the same applyUpdate path a ping answer takes, with settingsUpdated set so the
    // settings list is applied.
    StatsHolder.INSTANCE.applyUpdate(update);
  }

  /**
   * Starts the launcher: its search ad finds no fill, and its fallback fills the ad frame with the
   * app's ad slot; waits for its banner.
   */
  private View showBanner() throws Exception {
    // The launch intent comes from the package manager, so the test starts whatever activity the
    // manifest marks as launcher instead of naming it.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    activity = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    ViewGroup adFrame = activity.findViewById(R.id.search_ad);
    // Polls for up to 10 seconds. Each round runs pending main-thread work and forces a measure
    // and layout at a 480 by 800 size, which Robolectric does not do on its own, so views waiting
    // for a size get one.
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      View root = activity.getWindow().getDecorView();
      root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, 480, 800);
      shadowOf(Looper.getMainLooper()).idle();
      // The banner counts as shown only when the frame's first child is an AdContainerView holding
      // an AdView that itself has a child; that innermost child is returned.
      View slot = adFrame.getChildAt(0);
      if (slot instanceof AdContainerView && ((AdContainerView) slot).getChildCount() > 0
          && ((AdView) ((AdContainerView) slot).getChildAt(0)).getChildCount() > 0) {
        return ((AdView) ((AdContainerView) slot).getChildAt(0)).getChildAt(0);
      }
      Thread.sleep(20);
    }
    // Reached when 10 seconds pass without a filled AdView.
    throw new AssertionError("no banner was shown");
  }

  /**
   * Depth-first search that returns the first TextView whose text matches exactly and that has a
   * click listener, or null.
   */
  private static View findText(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
        && view.hasOnClickListeners()) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void firstStartWithNoServerConfigShowsTheSdkBannerAndFilesNoReport() throws Exception {
    // With "nbp" at 0 only the local text banner is chosen, so no server banner request is
    // involved.
    setRemoteSetting("nbp", "0");
    showBanner();
    assertTrue(CrashReportStore.list().isEmpty());
  }

  @Test
  public void localTextBannerOpensTheSdkInterstitial() throws Exception {
    setRemoteSetting("nbp", "0");
    View banner = showBanner();

    // The label is looked up in the same string table the banner uses, so the test does not
    // hard-code the English text.
    View button = findText(banner, LocalizedStrings.get(23, "en"));
    assertNotNull(button);
    button.performClick();
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals(AppBrainActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals("interstitial", opened.getStringExtra("screen"));
  }

  @Test
  public void serverBannerShowsAnAppNotInstalledAndOpensItsStorePage() throws Exception {
    // Installing this package lets the test check that the banner skips an app already on the
    // device.
    PackageInfo installed = new PackageInfo();
    installed.packageName = "com.example.installed";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
    // The catalog's per-app lists are parallel: the loop adds one entry to every list and one
    // weight per app, so index 0 is the installed app and index 1 the offered one.
    Catalog catalog = new Catalog();
    catalog.tags = y5.y_2.m(catalog.tags);
    catalog.aliases = y5.y_2.m(catalog.aliases);
    catalog.labels = y5.y_2.m(catalog.labels);
    catalog.groups = y5.y_2.m(catalog.groups);
    catalog.keywords = y5.y_2.m(catalog.keywords);
    catalog.notes = y5.y_2.m(catalog.notes);
    y5.z_2 weights = (y5.z_2) y5.z_2.i.mutableCopyWithCapacity(2);
    String[][] apps = {{"com.example.installed", "Installed app"}, {"com.example.offered", "Offered app"}};
    for (String[] app : apps) {
      catalog.tags.add(app[0]);
      catalog.aliases.add(app[1]);
      catalog.labels.add("The best app");
      catalog.groups.add("");
      catalog.keywords.add("");
      catalog.notes.add("");
      weights.addInt(1);
    }
    catalog.counts = weights;
    catalog.title = "?imp=1";
    catalog.bits = 1;
    // Any "ba" request is answered with this catalog's encoded bytes.
    server.answer("ba", catalog.d());
    // With "nbp" at 1 the server banner is chosen.
    setRemoteSetting("nbp", "1");
    View banner = showBanner();

    AdServer.Request request = server.take("ba", 10);
    SessionInfo sent = (SessionInfo) y5.y_2.p(SessionInfo.DEFAULT_INSTANCE, request.body);
    // The banner request must carry the banner ad type's id as its endIndex.
    assertEquals(AdType.BANNER.id, sent.endIndex);
    // Only the app that is not installed may appear as the banner's title.
    View title = findTextView(banner, "Offered app");
    assertNotNull(title);
    // The install button is the row's right end, around its label.
    View label = findTextView(banner, LocalizedStrings.get(23, "en"));
    ((View) label.getParent()).performClick();
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    // The data string is passed as the failure message so a wrong URL shows up in the report.
    assertTrue(opened.getDataString(), opened.getDataString().startsWith("market://details?id=com.example.offered&referrer="));
  }

  @Test
  public void shownBannersSampleGoesOutWithTheNextPing() throws Exception {
    setRemoteSetting("nbp", "0");
    // Every banner sample is sent (shift 0), and none was sent yet in this process.
    setRemoteSetting("bcsample", "0");
    // Setting the last log time to the smallest long makes the limiter see the last sample as
    // infinitely old, so the next one is allowed.
    EventSampler.impLimiter.lastLogTime = Long.MIN_VALUE;
    // The banner view returned by showBanner sits directly inside its AdView, whose presenter
    // holds the controller checked below.
    AdView view = (AdView) showBanner().getParent();
    // The screen is left and shown again: the system hides and shows its window's views.
    View screen = activity.getWindow().getDecorView();
    // Toggling the decor view's visibility stands in for leaving the screen and coming back.
    screen.setVisibility(View.INVISIBLE);
    screen.setVisibility(View.VISIBLE);

    // The next ping: earlier requests are not it.
    while (server.take(0) != null) { }
    PingScheduler scheduler = PingScheduler.getInstance();
    // The ping task is run on the scheduler's own executor, as a scheduled ping would be.
    scheduler.executor.execute(new PingTask(scheduler, 1));
    PingRequest sent = (PingRequest) PingRequest.DEFAULT_INSTANCE.h().parseFrom(server.take("up", 10).body);
    // Exactly one event is expected, sampled at 0 and named after the shown banner view's
    // secondary value.
    assertEquals(1, sent.events.size());
    PingEvent sample = (PingEvent) sent.events.get(0);
    assertEquals(0, sample.sample);
    assertEquals(((BannerController) view.presenter).bannerView.secondary, sample.name);
  }

  /**
   * Same search as findText but without requiring a click listener, for labels whose clickable
   * view is a parent.
   */
  private static View findTextView(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findTextView(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
