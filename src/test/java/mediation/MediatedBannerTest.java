package mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads2.LocalizedStrings;
import app.ads2.StatsHolder;
import app.ads3.AdType;
import app.ads3.AdView;
import app.catalog.PingConfig;
import app.catalog.SettingEntry;
import app.greeting.BackgroundExecutor;
import app.greeting.ReportConfigBuilder;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import proto.AdapterConfig;
import proto.AdapterType;
import proto.ConfigRequest;
import proto.EventProto;
import proto.MediationConfig;
import proto.SessionProto;
import proto.StatsRequest;

import stubs.GalleryServer;
import stubs.MediationServer;
import stubs.PingServer;

/**
 * The SDK's banner for an ad id that mediation serves, in the launcher's screen: the mediation
 * config comes from the mediation server, the networks are tried by weight, and the session's
 * results go back to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MediatedBannerTest {
  private MediationServer server;
  private Activity activity;

  @Before
  public void startProgram() throws Exception {
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    PingServer.register(GalleryServer.httpServer());
    server = MediationServer.register(GalleryServer.httpServer());
    // The launcher's ad slot stays empty, so only the test's banner goes through mediation.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("scmpconf", "{}").commit();
    ads.mediation.ConfigCache.instance.providers.clear();
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    activity = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

    BackgroundExecutor.instance.ensureStarted();
    // The SDK's settings update names the banner ad id as one for mediation.
    applySetting("medadids", "BANNER");
  }

  private static void applySetting(String key, String value) {
    PingConfig update = new PingConfig();
    SettingEntry entry = new SettingEntry();
    entry.presenceBits = 3;
    entry.key = key;
    entry.value = value;
    update.settings = y5.y_2.m(update.settings);
    update.settings.add(entry);
    update.settingsUpdated = true;
    StatsHolder.INSTANCE.applyUpdate(update);
  }

  @After
  public void forgetCachesAndSessions() {
    ConfigCache.instance = null;
    ads.mediation.ConfigCache.instance.providers.clear();
    EventStore.instance = null;
    RuntimeEnvironment.getApplication().getSharedPreferences("ab_mediation_cfg", 0).edit().clear().commit();
    RuntimeEnvironment.getApplication().getSharedPreferences("ab_mediation_evs", 0).edit().clear().commit();
  }

  private static AdapterConfig adapter(AdapterType type, String identifier, String adapterId) {
    AdapterConfig adapter = new AdapterConfig();
    adapter.bitField0 = 1 | 2 | 4;
    adapter.adapterType = type.number;
    adapter.identifier = identifier;
    adapter.adapterId = new y5.h_2(com.google.protobuf.ByteString.copyFromUtf8(adapterId));
    return adapter;
  }

  /** A config whose first network has all the weight: it is tried first, then the rest from the last. */
  private static byte[] config(AdapterConfig... adapters) {
    MediationConfig config = new MediationConfig();
    config.bitField0 = 1 | 4;
    config.id = "config-1";
    config.ttlSeconds = 3600;
    config.adapters = y5.y_2.m(config.adapters);
    y5.q_2 weights = y5.q_2.i.a(adapters.length);
    for (int i = 0; i < adapters.length; i++) {
      config.adapters.add(adapters[i]);
      weights.f(i == 0 ? 1f : 0f, i);
    }
    config.weights = weights;
    return config.d();
  }

  private AdView showBanner() {
    AdView banner = new AdView(activity);
    banner.setAdId(AdType.BANNER);
    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner);
    banner.load();
    return banner;
  }

  /** Lays the screen out until the banner shows a view of its own; returns it. */
  private View shownIn(AdView banner) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
      shadowOf(Looper.getMainLooper()).idle();
      View root = activity.getWindow().getDecorView();
      root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, 480, 800);
      shadowOf(Looper.getMainLooper()).idle();
      View shown = banner.getChildCount() > 0 ? banner.getChildAt(0) : null;
      if (shown != null && (!(shown instanceof AdView) || ((AdView) shown).getChildCount() > 0)) {
        return shown;
      }
    }
    throw new AssertionError("no banner was shown");
  }

  private static View findButton(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.hasOnClickListeners()) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = findButton(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static void idleFor(long millis) throws InterruptedException {
    for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  @Test
  public void bannerConfigIsFetchedOnceAndKept() throws Exception {
    server.setConfig(AdType.BANNER.id, config(adapter(AdapterType.ADMOB, "admob-unit", "a1")));
    showBanner();

    MediationServer.Request request = server.take("conf", 10);
    assertNotNull(request);
    ConfigRequest sent = (ConfigRequest) y5.y_2.p(ConfigRequest.DEFAULT_INSTANCE, request.body);
    assertEquals(2, sent.adUnit.type);
    assertEquals(AdType.BANNER.id, sent.adUnit.value);
    idleFor(500);

    // A second banner of the same ad id takes the config from the cache.
    showBanner();
    assertNull(server.take("conf", 1));
  }

  @Test
  public void failingNetworksHandOnAndTheSessionIsUploaded() throws Exception {
    server.setConfig(AdType.BANNER.id, config(
        adapter(AdapterType.ADMOB, "admob-unit", "a1"),
        adapter(AdapterType.FACEBOOK, "fb-unit", "f1"),
        adapter(AdapterType.APPBRAIN, "BANNER", "b1")));
    AdView banner = showBanner();
    assertNotNull(server.take("conf", 10));
    idleFor(500);

    // AdMob answers no fill, the SDK's own banner declines too (this host reports no free storage,
    // so the banner's sampling check fails), and Facebook's adapter is not in the app; the banner
    // is left empty.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals(0, banner.getChildCount());

    MediationServer.Request upload = server.take("stat", 10);
    assertNotNull(upload);
    StatsRequest stats = (StatsRequest) y5.y_2.p(StatsRequest.DEFAULT_INSTANCE, upload.body);
    SessionProto session = (SessionProto) stats.sessions.get(0);
    assertEquals("config-1", session.message);
    assertEquals(3, session.events.size());
    assertEquals(FailureReason.NO_FILL.code, ((EventProto) session.events.get(0)).result);
    assertEquals(FailureReason.NO_FILL.code, ((EventProto) session.events.get(1)).result);
    assertEquals(FailureReason.ADAPTER_NOT_FOUND.code, ((EventProto) session.events.get(2)).result);
  }

  /**
   * The SDK's own banner, through its mediation adapter, shows in the container; its click, and
   * how long it was shown once the loader moves on, go to the server with the session.
   */
  @Test
  public void theSdksOwnBannerShowsThroughItsAdapterAndItsClickAndShowingAreUploaded() throws Exception {
    // Banners are only shown with 5 MB of storage free; "nbp" 0 picks the local text banner.
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
    applySetting("nbp", "0");
    server.setConfig(AdType.BANNER.id, config(adapter(AdapterType.APPBRAIN, "BANNER", "b1")));
    AdView banner = showBanner();

    View shown = shownIn(banner);
    assertTrue(shown instanceof AdView);
    findButton(shown, LocalizedStrings.get(23, "en")).performClick();
    // After "medbarefti" (60 s) the loader moves on and the session is finished.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

    StatsRequest stats = (StatsRequest) y5.y_2.p(StatsRequest.DEFAULT_INSTANCE, server.take("stat", 10).body);
    SessionProto session = (SessionProto) stats.sessions.get(0);
    assertEquals("config-1", session.message);
    // Filled (4), shown (8) and clicked (16).
    assertEquals(4 | 8 | 16, session.bitField0 & (4 | 8 | 16));
    assertEquals(1, ((EventProto) session.events.get(session.events.size() - 1)).result);
  }

  /** With no config from the server, the container gives mediation up and the SDK's own banner shows. */
  @Test
  public void aFailedConfigFetchShowsTheSdksOwnBanner() throws Exception {
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
    applySetting("nbp", "0");
    server.setConfig(AdType.BANNER.id, null);
    AdView banner = showBanner();

    assertNotNull(server.take("conf", 10));
    View shown = shownIn(banner);
    assertTrue(shown.getClass().getName(), !(shown instanceof AdView));
    assertNotNull(findButton(shown, LocalizedStrings.get(23, "en")));
  }
}
