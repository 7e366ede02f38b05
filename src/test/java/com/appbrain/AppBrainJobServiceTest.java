/*
 * Follows one install click from EventLoggerHolder.logger to the server. The click queues an event
 * and schedules AppBrainJobService. The test then starts that job by hand and reads the "ev"
 * request that the local AdServer received. Finally it waits until the job has finished, the event
 * queue is empty and no job is pending. ReportConfigBuilder.SERVER_PROPERTY routes the request to
 * AdServer and is cleared after the test.
 */
package com.appbrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.Looper;

import app.ads2.EventLoggerHolder;
import app.catalog.Options;
import app.greeting.BackgroundExecutor;
import app.greeting.ReportConfigBuilder;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AppBrainJobServiceTest {

  @After
  public void clearServerSetting() {
    System.clearProperty(ReportConfigBuilder.SERVER_PROPERTY);
  }

  @Test
  public void installClickIsSentWithEvByTheSyncJobThatItSchedules() throws Exception {
    AdServer server = AdServer.start();
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, AdServer.baseUrl());
    BackgroundExecutor.instance.ensureStarted();
    // A new process: no click queued yet.
    EventLoggerHolder.logger.events.clear();

    EventLoggerHolder.logger.onInstallClick("com.example.game", "banner", "utm_source=sdk");

    JobScheduler jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
    List<JobInfo> pending = jobs.getAllPendingJobs();
    assertEquals(1, pending.size());
    assertEquals(AppBrainJobService.class.getName(), pending.get(0).getService().getClassName());

    AppBrainJobService service = Robolectric.setupService(AppBrainJobService.class);
    // Returning true means the job keeps running after onStartJob returns, so the test must wait
    // for it to be finished later.
    assertTrue(service.onStartJob(null));
    // Takes the request sent to the ev endpoint, waiting with a limit of 10; null means none
    // arrived.
    AdServer.Request request = server.take("ev", 10);
    assertNotNull(request);
    // The body parses as an Options message carrying the clicked package, kind 1 and the banner
    // label.
    Options sent = (Options) app.proto.MessageParser.parseFrom(Options.defaultInstance, request.body);
    assertEquals("com.example.game", sent.packageName);
    assertEquals(1, sent.kind);
    assertEquals("banner", sent.label);

    // Once every event is out, the flush finishes the job and leaves none pending.
    long deadline = System.currentTimeMillis() + 10000;
    // The job ends asynchronously. The loop idles the main looper every 20 ms until the job is
    // marked finished or 10 seconds have passed, and the assert below fails on a timeout.
    while (!shadowOf(service).getIsJobFinished() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue(shadowOf(service).getIsJobFinished());
    assertTrue(EventLoggerHolder.logger.events.isEmpty());
    assertTrue(jobs.getAllPendingJobs().isEmpty());
  }
}
