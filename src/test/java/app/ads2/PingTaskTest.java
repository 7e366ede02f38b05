/*
 * Runs PingTask synchronously against a stub ad server and against an address where nothing
 * listens. A stored ping is written first, and the scheduler's interval is set to a known value.
 * After a successful upload, the test checks the "up" request, that the stored ping was removed,
 * and the new interval. After a failed one, it checks that the ping is kept and the interval is
 * capped at one day.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.catalog.PingRequest;
import app.catalog.PingRequestBuilder;
import app.catalog.Record;
import app.greeting.BackgroundExecutor;
import app.greeting.ReportConfigBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AdServer;

@RunWith(RobolectricTestRunner.class)
public class PingTaskTest {

  @After
  public void clearServerSetting() {
    System.clearProperty(ReportConfigBuilder.SERVER_PROPERTY);
  }

  @Test
  public void storedPingIsUploadedWithTheClientInfoAndRemoved() throws Exception {
    AdServer server = AdServer.start();
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, AdServer.baseUrl());
    // The SDK's start loads its preference files first.
    BackgroundExecutor.instance.ensureStarted();
    PingRequestBuilder stored = PingRequest.newBuilder();
    stored.copyOnWrite();
    PingRequest ping = (PingRequest) stored.instance;
    ping.records = app.proto.MessageParser.mutableCopy(ping.records);
    // A record created with level 4 is stored, so the sent request can be matched by its level_.
    ping.records.add(PingScheduler.createPingBuilder(4).build());
    PingScheduler.writePing((PingRequest) stored.build());
    PingScheduler scheduler = PingScheduler.getInstance();
    // Starting from 90,000 ms makes the change to 60,000 after a successful upload visible.
    scheduler.pingIntervalMs = 90_000;

    // run is called on the test thread, so the request is recorded before the next line reads it.
    new PingTask(scheduler, 1).run();

    AdServer.Request request = server.take(10);
    assertEquals("up", request.action);
    PingRequest sent = (PingRequest) PingRequest.DEFAULT_INSTANCE.h().parseFrom(request.body);
    assertEquals(1, sent.bitField & 1);
    assertEquals(4, ((Record) sent.records.get(0)).level_);
    // A successful upload removes the stored ping.
    assertNull(PingScheduler.readPing());
    assertEquals(60_000, scheduler.pingIntervalMs);
  }

  @Test
  public void pingThatFindsNoServerIsKeptAndTheIntervalGrowsUpToADay() throws Exception {
    // Nothing listens on port 1.
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, "http://127.0.0.1:1");
    BackgroundExecutor.instance.ensureStarted();
    // An empty ping is enough to see whether a failed upload keeps it.
    PingScheduler.writePing((PingRequest) PingRequest.newBuilder().build());
    PingScheduler scheduler = PingScheduler.getInstance();
    // A large starting interval lets any growth reach the cap of 86,400,000 ms, one day.
    scheduler.pingIntervalMs = 80_000_000;

    new PingTask(scheduler, 1).run();

    assertNotNull(PingScheduler.readPing());
    assertEquals(86_400_000, scheduler.pingIntervalMs);
  }
}
