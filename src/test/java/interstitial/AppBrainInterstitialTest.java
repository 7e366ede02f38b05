package interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads2.AdLauncher;
import app.ads2.DialogLauncher;
import app.ads2.EventLoggerHolder;
import app.ads2.InterstitialScreen;
import app.ads2.LaunchRequest;
import app.ads2.SharedLocks;
import app.ads2.StatsHolder;
import app.ads3.AdOptions;
import app.ads3.AdType;
import app.catalog.AdPlacement;
import app.catalog.Catalog;
import app.catalog.CatalogBuilder;
import app.catalog.Event;
import app.catalog.EventBatch;
import app.catalog.EventBatchBuilder;
import app.catalog.EventBuilder;
import app.catalog.Options;
import app.catalog.PingConfig;
import app.catalog.Sample;
import app.catalog.SampleBuilder;
import app.catalog.SettingEntry;
import app.gallery2.GalleryBrowseActivity;
import app.greeting.BackgroundExecutor;
import app.greeting.CacheEditor;
import app.greeting.PrefsLoader;
import app.greeting.ReportConfigBuilder;
import app.greeting.UpdateDialogHelper;

import com.appbrain.AppBrainActivity;
import com.appbrain.AppBrainJobService;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import mediation.ConfigCache;
import mediation.EventStore;

import org.robolectric.RuntimeEnvironment;

import proto.AdapterConfig;
import proto.AdapterType;
import proto.MediationConfig;

import stubs.AdServer;
import stubs.GalleryServer;
import stubs.MediationServer;
import stubs.PingServer;

@RunWith(RobolectricTestRunner.class)
public class AppBrainInterstitialTest {

  /** Later tests start from the resource configs, a fresh session and no ads to offer. */
  @After
  public void resetInterstitialState() throws Exception {
    AdServer.start().answer("ba", null);
    app.ads2.KeyValueStore.instance = null;
    mediationFor(null);
    ConfigCache.instance = null;
    EventStore.instance = null;
    RuntimeEnvironment.getApplication().getSharedPreferences("ab_mediation_cfg", 0).edit().clear().commit();
    RuntimeEnvironment.getApplication().getSharedPreferences("ab_mediation_evs", 0).edit().clear().commit();
    InterstitialManager.creators = null;
    SharedLocks.lock.lastShownTime = Long.MIN_VALUE;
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

  /** The SDK's settings update, which replaces all settings, names the ad ids that mediation
   * serves (none for null). */
  private static void mediationFor(String adIds) {
    BackgroundExecutor.instance.ensureStarted();
    PingConfig update = new PingConfig();
    update.presenceBits |= 1;
    update.clearSettings = true;
    if (adIds != null) {
      SettingEntry entry = new SettingEntry();
      entry.presenceBits = 3;
      entry.key = "medadids";
      entry.value = adIds;
      update.settings = y5.y_2.m(update.settings);
      update.settings.add(entry);
    }
    update.settingsUpdated = true;
    StatsHolder.INSTANCE.applyUpdate(update);
  }

  /** The exit interstitial of an appbrain config, preloaded; it is then shown, and the SDK's
   * interstitial screen must list the offered apps that are not installed and, once closed, run
   * the close listener. Returns the analytics tag of the options the screen was shown with. */
  private static String showsTheOffersAndReportsItsClose(GalleryBrowseActivity activity, AdServer ads) throws Exception {
    PreferenceManager.getDefaultSharedPreferences(activity).edit()
        .putString("interstitial_exit", "appbrain/always")
        .commit();
    InterstitialManager.creators = null;

    Interstitial data = InterstitialManager.create(activity, Location2.EXIT);
    long deadline = System.currentTimeMillis() + 10000;
    while (data.state != InterstitialState.READY && System.currentTimeMillis() < deadline) {
      CountDownLatch loaded = new CountDownLatch(1);
      BackgroundExecutor.instance.execute(loaded::countDown);
      assertTrue(loaded.await(10, TimeUnit.SECONDS));
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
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
    deadline = System.currentTimeMillis() + 10000;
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
    return ((app.ads2.InterstitialOptions) started.getSerializableExtra("options")).customAnalytics;
  }

  /** An appbrain config preloads through the SDK's interstitial manager and shows the SDK's
   * interstitial screen in its activity; closing it runs the interstitial's close listener. */
  @Test
  public void appBrainInterstitialShowsTheOffersAndReportsItsClose() throws Exception {
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    PingServer.register(GalleryServer.httpServer());
    AdServer ads = AdServer.register(GalleryServer.httpServer());
    ads.answer("ba", offers("com.appspot.swisscodemonkeys.greeting", "com.example.puzzle", "com.example.chess"));
    GalleryBrowseActivity activity = Robolectric.buildActivity(GalleryBrowseActivity.class).setup().get();
    assertEquals("i_creator", showsTheOffersAndReportsItsClose(activity, ads));
  }

  /** With mediation serving the exit ad id, the mediation config's network is the SDK's own
   * interstitial adapter, which preloads and shows the same screen. */
  @Test
  public void mediatedInterstitialShowsTheSdksOwnScreen() throws Exception {
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    PingServer.register(GalleryServer.httpServer());
    AdServer ads = AdServer.register(GalleryServer.httpServer());
    ads.answer("ba", offers("com.appspot.swisscodemonkeys.greeting", "com.example.puzzle", "com.example.chess"));
    MediationServer mediation = MediationServer.register(GalleryServer.httpServer());
    AdapterConfig adapter = new AdapterConfig();
    adapter.bitField0 = 1 | 2 | 4;
    adapter.adapterType = AdapterType.APPBRAIN.number;
    adapter.identifier = "EXIT";
    adapter.adapterId = new y5.h_2(com.google.protobuf.ByteString.copyFromUtf8("own-1"));
    MediationConfig config = new MediationConfig();
    config.bitField0 = 1 | 4;
    config.id = "config-exit";
    config.ttlSeconds = 3600;
    config.adapters = y5.y_2.m(config.adapters);
    config.adapters.add(adapter);
    y5.q_2 weights = y5.q_2.i.a(1);
    weights.f(1f, 0);
    config.weights = weights;
    mediation.setConfig(AdType.EXIT.id, config.d());
    GalleryBrowseActivity activity = Robolectric.buildActivity(GalleryBrowseActivity.class).setup().get();
    mediationFor("EXIT");

    // The screen was shown by the SDK's own adapter, whose interstitial is tagged "mediation".
    assertEquals("mediation", showsTheOffersAndReportsItsClose(activity, ads));
    assertTrue(mediation.take("conf", 5) != null);
  }

  /** The "actintevts" setting: one activity-start event, shown at most once an hour. */
  private static String hourlyActivityStartEvent() {
    SampleBuilder interval = Sample.newBuilder();
    interval.copyOnWrite();
    Sample sample = (Sample) interval.instance;
    sample.bitField |= 3;
    sample.timestamp_ = 3600_000L;
    sample.ratio_ = 1.0;
    EventBuilder event = Event.newBuilder();
    event.copyOnWrite();
    Event withInterval = (Event) event.instance;
    withInterval.bits |= 1 | 4;
    withInterval.level = 2;
    withInterval.detail = (Sample) interval.build();
    EventBatchBuilder batch = EventBatch.newBuilder();
    batch.copyOnWrite();
    EventBatch events = (EventBatch) batch.instance;
    events.items = y5.y_2.m(events.items);
    events.items.add(event.build());
    return Base64.encodeToString(batch.build().toByteArray(), Base64.URL_SAFE | Base64.NO_WRAP);
  }

  private static void forgetLastOffer() {
    CacheEditor main = new CacheEditor(app.ads2.SettingsManager.getSettings());
    main.remove("last_offer_time");
    BackgroundExecutor.commit(main);
  }

  /** Whether a started activity gets the event's interstitial: what the SDK runs for each started
   * activity that is not its task's root. */
  private static boolean showsOnStart(GalleryBrowseActivity activity) {
    new DialogLauncher(activity, 0).run();
    shadowOf(Looper.getMainLooper()).idle();
    Intent started = shadowOf(activity).getNextStartedActivity();
    return started != null && started.getComponent().getClassName().equals(AppBrainActivity.class.getName())
        && "ACTIVITY_STARTED_INTERSTITIAL_EVENT".equals(started.getStringExtra("placement"));
  }

  /** A started activity gets the event's interstitial from the remote setting; later starts get
   * none within the event's interval, nor within two seconds of the last one. */
  @Test
  public void eventInterstitialShowsAtMostByItsInterval() throws Exception {
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    PingServer.register(GalleryServer.httpServer());
    GalleryBrowseActivity activity = Robolectric.buildActivity(GalleryBrowseActivity.class).setup().get();
    CacheEditor settings = new CacheEditor(PrefsLoader.getPrefs(BackgroundExecutor.instance.settingsLoader));
    settings.putString("actintevts", hourlyActivityStartEvent());
    BackgroundExecutor.commit(settings);
    forgetLastOffer();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

    assertTrue(showsOnStart(activity));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertFalse(showsOnStart(activity));
    forgetLastOffer();
    assertTrue(showsOnStart(activity));
    forgetLastOffer();
    assertFalse(showsOnStart(activity));
  }

  /** The skip value ("iskip") is the share of the event's triggered interstitials that are not
   * shown. */
  @Test
  public void eventInterstitialWithSkipOneIsNeverShownAndWithZeroIs() throws Exception {
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    PingServer.register(GalleryServer.httpServer());
    GalleryBrowseActivity activity = Robolectric.buildActivity(GalleryBrowseActivity.class).setup().get();
    CacheEditor settings = new CacheEditor(PrefsLoader.getPrefs(BackgroundExecutor.instance.settingsLoader));
    settings.putString("actintevts", hourlyActivityStartEvent());
    settings.putString("iskip", "1.0");
    BackgroundExecutor.commit(settings);
    forgetLastOffer();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertFalse(showsOnStart(activity));

    settings.putString("iskip", "0");
    BackgroundExecutor.commit(settings);
    forgetLastOffer();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertTrue(showsOnStart(activity));
  }

  /** A click on an offered app in the SDK's interstitial is sent with "ev" by the sync job. */
  @Test
  public void clickOnAnOfferedAppIsSentWithEvByTheSyncJob() throws Exception {
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    PingServer.register(GalleryServer.httpServer());
    AdServer ads = AdServer.register(GalleryServer.httpServer());
    ads.answer("ba", offers("com.example.puzzle", "com.example.chess"));
    GalleryBrowseActivity activity = Robolectric.buildActivity(GalleryBrowseActivity.class).setup().get();
    // A new process: no click queued yet.
    EventLoggerHolder.logger.events.clear();
    AdLauncher.launch(activity, new LaunchRequest(new app.ads2.InterstitialOptions(new AdOptions()), AdPlacement.DIRECT));
    ActivityController<AppBrainActivity> controller =
        Robolectric.buildActivity(AppBrainActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
    LinearLayout apps = ((InterstitialScreen) controller.get().presenter.screen).apps;
    long deadline = System.currentTimeMillis() + 10000;
    while (apps.getChildCount() < 2 && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    apps.getChildAt(1).performClick();

    assertTrue(Robolectric.setupService(AppBrainJobService.class).onStartJob(null));
    Options sent = (Options) app.proto.MessageParser.parseFrom(Options.defaultInstance, ads.take("ev", 10).body);
    assertEquals("com.example.chess", sent.packageName);
    assertEquals(1, sent.kind);
    assertEquals("interstitial", sent.label);
    assertEquals("utm_source=appbrain&utm_medium=interstitial", sent.detail);
  }
}
