/*
 * Runs the whole path against local stub servers. The gallery server's address goes into a system
 * property, and the ping and mediation stubs share its HTTP server. The mediation stub is given a
 * config with a single AdMob adapter for the exit ad type. Once the activity has started, the SDK
 * is initialised and a settings update is applied. The test then creates the exit interstitial,
 * waits for the config request, and idles the main looper until a stats upload arrives, which it
 * decodes. Static caches are reset after each test.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import app.ads2.StatsHolder;
import app.ads3.AdType;
import app.catalog.PingConfig;
import app.catalog.SettingEntry;
import app.gallery2.GalleryBrowseActivity;
import app.greeting.BackgroundExecutor;
import app.greeting.ReportConfigBuilder;

import interstitial.InterstitialManager;
import interstitial.Location2;

import mediation.ConfigCache;
import mediation.EventStore;
import mediation.FailureReason;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import proto.AdapterConfig;
import proto.AdapterType;
import proto.EventProto;
import proto.MediationConfig;
import proto.SessionProto;
import proto.StatsRequest;

import stubs.GalleryServer;
import stubs.MediationServer;
import stubs.PingServer;

/**
 * The app's exit interstitial, for an ad id that mediation serves with AdMob: the AdMob adapter
 * loads through the mobile ads SDK (its stand-in answers no fill), and the no fill goes into the
 * session that is sent back to the mediation server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdMobMediatedInterstitialTest {

  /**
   * InterstitialManager, ConfigCache and EventStore keep static instances, so nulling them keeps
   * one test's state from reaching the next.
   */
  @After
  public void forgetCachesAndSessions() {
    InterstitialManager.creators = null;
    ConfigCache.instance = null;
    EventStore.instance = null;
    System.clearProperty(ReportConfigBuilder.SERVER_PROPERTY);
  }

  @Test
  public void admobNoFillIsRecordedInTheSession() throws Exception {
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    PingServer.register(GalleryServer.httpServer());
    MediationServer server = MediationServer.register(GalleryServer.httpServer());
    AdapterConfig admob = new AdapterConfig();
    admob.bitField0 = 1 | 2 | 4;
    admob.adapterType = AdapterType.ADMOB.number;
    admob.identifier = "admob-unit";
    admob.adapterId = new y5.h_2(com.google.protobuf.ByteString.copyFromUtf8("a1"));
    MediationConfig config = new MediationConfig();
    config.bitField0 = 1 | 4;
    config.id = "config-1";
    config.ttlSeconds = 3600;
    config.adapters = y5.y_2.m(config.adapters);
    // With one adapter in the list, the AdMob unit is the only one mediation can pick.
    config.adapters.add(admob);
    y5.q_2 weights = y5.q_2.i.a(1);
    weights.f(1f, 0);
    config.weights = weights;
    server.setConfig(AdType.EXIT.id, config.d());

    GalleryBrowseActivity activity = Robolectric.buildActivity(GalleryBrowseActivity.class).setup().get();
    // Until the SDK starts with the program (issue 7), the test starts it.
    app.ads2.AppBrainCore.instance.init(activity, false);
    BackgroundExecutor.instance.ensureStarted();
    // The SDK's settings update names the exit ad id as one for mediation.
    PingConfig update = new PingConfig();
    SettingEntry entry = new SettingEntry();
    entry.presenceBits = 3;
    entry.key = "medadids";
    entry.value = "EXIT";
    update.settings = y5.y_2.m(update.settings);
    update.settings.add(entry);
    update.settingsUpdated = true;
    StatsHolder.INSTANCE.applyUpdate(update);
    PreferenceManager.getDefaultSharedPreferences(activity).edit()
        .putString("interstitial_exit", "appbrain/always/EXIT")
        .commit();
    // Clears any creators made while the activity started, which was before the update and
    // preference above existed.
    InterstitialManager.creators = null;

    InterstitialManager.create(activity, Location2.EXIT);
    // The config must be requested before any stats upload can follow.
    assertNotNull(server.take("conf", 10));
    MediationServer.Request upload = null;
    // Polls for up to 10000 ms. Each round runs the main looper's queued work, takes a pending
    // stat upload without waiting and sleeps 20 ms, so there are at most about 500 rounds.
    for (long end = System.currentTimeMillis() + 10000; upload == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      upload = server.take("stat", 0);
      Thread.sleep(20);
    }
    assertNotNull(upload);
    StatsRequest stats = (StatsRequest) y5.y_2.p(StatsRequest.DEFAULT_INSTANCE, upload.body);
    SessionProto session = (SessionProto) stats.sessions.get(0);
    assertEquals("config-1", session.message);
    // One event for the single adapter, and its result is the no-fill code.
    assertEquals(1, session.events.size());
    assertEquals(FailureReason.NO_FILL.code, ((EventProto) session.events.get(0)).result);
  }
}
