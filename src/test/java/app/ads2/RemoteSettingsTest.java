/*
 * Checks two halves of the ping exchange against AdServer: an answer that carries settings, and
 * sampled events that wait in the stored ping until the next ping sends them. Each test points the
 * server property at AdServer and starts the BackgroundExecutor before any ping work. The property
 * is cleared after each test, so no later test reaches this server.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.catalog.Envelope;
import app.catalog.EnvelopeBuilder;
import app.catalog.PayloadBuilder;
import app.catalog.PingConfig;
import app.catalog.PingEvent;
import app.catalog.PingRequest;
import app.catalog.SettingEntry;
import app.catalog.SettingEntryBuilder;
import app.greeting.BackgroundExecutor;
import app.greeting.CacheEditor;
import app.greeting.PrefsLoader;
import app.greeting.ReportConfigBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AdServer;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {

  @After
  public void clearServerSetting() {
    System.clearProperty(ReportConfigBuilder.SERVER_PROPERTY);
  }

  @Test
  public void settingsInThePingAnswerLandInTheSettingsStore() throws Exception {
    AdServer server = AdServer.start();
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, AdServer.baseUrl());
    BackgroundExecutor.instance.ensureStarted();
    // The answer nests three levels: an Envelope, then a PingConfig with its settings list, then
    // one SettingEntry whose key is ping_interval and whose value is 3600.
    SettingEntryBuilder entry = new SettingEntryBuilder();
    entry.copyOnWrite();
    ((SettingEntry) entry.instance).presenceBits = 3;
    ((SettingEntry) entry.instance).key = "ping_interval";
    ((SettingEntry) entry.instance).value = "3600";
    PayloadBuilder config = new PayloadBuilder();
    config.copyOnWrite();
    PingConfig settings = (PingConfig) config.instance;
    settings.settings = app.proto.MessageParser.mutableCopy(settings.settings);
    settings.settings.add(entry.build());
    settings.presenceBits |= 4;
    settings.settingsUpdated = true;
    EnvelopeBuilder answer = new EnvelopeBuilder();
    answer.copyOnWrite();
    ((Envelope) answer.instance).bits |= 1;
    ((Envelope) answer.instance).inner = (PingConfig) config.build();
    // The serialized envelope becomes the server's reply to requests on up.
    server.answer("up", answer.build().toByteArray());
    PingScheduler.writePing((PingRequest) PingRequest.newBuilder().build());

    // Runs the ping on this thread, so the answer is handled before the asserts.
    new PingTask(PingScheduler.getInstance(), 1).run();
    server.answer("up", null);

    assertNotNull(server.take("up", 10));
    // Reading 3600 rather than the 86400 passed in shows the setting from the answer was saved.
    assertEquals(3600, SettingsManager.getInt(86400, "ping_interval"));
    // The time of the settings update is recorded as well.
    assertTrue(StatsHolder.INSTANCE.lastRemoteSettingsUpdate > 0);
  }

  @Test
  public void sampledEventIsQueuedInTheStoredPingAndGoesOutWithTheNextPing() throws Exception {
    AdServer server = AdServer.start();
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, AdServer.baseUrl());
    BackgroundExecutor.instance.ensureStarted();
    // Rate 0: every sampled event that passes the 30 s limit is kept.
    CacheEditor settings = new CacheEditor(PrefsLoader.getPrefs(BackgroundExecutor.instance.settingsLoader));
    settings.putString("bcsample", "0");
    BackgroundExecutor.commit(settings);

    // Two events logged right after one another: with rate 0 only the first passes the 30 s limit,
    // so the stored ping ends up with one event, banner_click.
    EventSampler.clickLimiter.logSampled("banner_click", "bcsample");
    EventSampler.clickLimiter.logSampled("second_click", "bcsample");

    // The events reach the stored ping later, so it is read again every 20 ms for up to 10 s until
    // it holds an event.
    long deadline = System.currentTimeMillis() + 10000;
    PingRequest stored = null;
    while ((stored == null || stored.events.isEmpty()) && System.currentTimeMillis() < deadline) {
      Thread.sleep(20);
      stored = PingScheduler.readPing();
    }
    assertEquals(1, stored.events.size());
    // The next ping carries the queued event, and its sample field holds the rate 0 set above.
    new PingTask(PingScheduler.getInstance(), 1).run();

    AdServer.Request request = server.take("up", 10);
    PingRequest sent = (PingRequest) app.proto.MessageParser.parseFrom(PingRequest.DEFAULT_INSTANCE, request.body);
    assertEquals(1, sent.events.size());
    assertEquals("banner_click", ((PingEvent) sent.events.get(0)).name);
    assertEquals(0, ((PingEvent) sent.events.get(0)).sample);
  }
}
