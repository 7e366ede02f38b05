/*
 * Launches the app's launcher activity in a process reset to look fresh and checks what the SDK's
 * start does. The start initializes AppBrainCore, attaches an ActivityLifecycleTracker to each
 * screen, makes the AppBrainJobService sync job once and counts resumed time. newProcess resets
 * the shared singletons before each launch and registers the ping and ad handlers on the gallery
 * server's HTTP server. hasTracker and hasRecord inspect a screen's listeners and the stored ping,
 * and the server property is cleared after each test.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;

import app.catalog.PingRequest;
import app.catalog.Record;
import app.greeting.AdLifecycle;
import app.greeting.BaseAppActivity;
import app.greeting.ReportConfigBuilder;

import com.appbrain.AppBrainJobService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubs.AdServer;
import stubs.GalleryServer;
import stubs.PingServer;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

  @After
  public void clearServerSetting() {
    System.clearProperty(ReportConfigBuilder.SERVER_PROPERTY);
  }

  @Test
  public void theLauncherStartsTheSdkOnceAndTracksEachScreen() throws Exception {
    Intent launch = newProcess();
    Class<? extends BaseAppActivity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(BaseAppActivity.class);

    BaseAppActivity first = Robolectric.buildActivity(launcher, launch).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(AppBrainCore.instance.isInitialized());
    // newProcess set this flag to true, so reading false here shows the launch's start cleared it.
    assertFalse(SdkInitializer.initialized);
    assertTrue(hasTracker(first));
    // The start's maintenance made the sync job.
    JobScheduler jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
    // The job does not show up at once, so the scheduler is polled every 20 ms for up to 10 s.
    long deadline = System.currentTimeMillis() + 10000;
    while (jobs.getAllPendingJobs().isEmpty() && System.currentTimeMillis() < deadline) {
      Thread.sleep(20);
    }
    assertEquals(AppBrainJobService.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());

    // A second screen gets its tracker; the start does not run again.
    jobs.cancelAll();
    BaseAppActivity second = Robolectric.buildActivity(launcher, launch).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(hasTracker(second));
    // Gives a repeated start 200 ms to make a job; an empty scheduler afterwards shows the start
    // ran only once.
    Thread.sleep(200);
    assertTrue(jobs.getAllPendingJobs().isEmpty());
  }

  @Test
  public void activeTimeIsCountedWhileAScreenIsResumedAndStored() throws Exception {
    Intent launch = newProcess();
    ActivityController<? extends BaseAppActivity> screen = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(BaseAppActivity.class), launch).setup();
    shadowOf(Looper.getMainLooper()).idle();
    ActiveTimeTracker tracker = AppBrainCore.instance.activeTimeTracker;
    // A negative starting total is taken as zero.
    long before = Math.max(0, tracker.totalActive);

    // Six minutes of clock time, 360000 ms, pass while the screen is resumed; pausing it ends that
    // active stretch.
    ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
    screen.pause();

    long deadline = System.currentTimeMillis() + 10000;
    // The total reaches sest_totta later, so it is polled until it covers the six minutes or 10 s
    // pass.
    while (SettingsManager.getSettings().getLong("sest_totta", 0) < before + 360000
        && System.currentTimeMillis() < deadline) {
      Thread.sleep(20);
    }
    long counted = tracker.totalActive - before;
    // The window from 360000 up to 361000 allows less than a second beyond the six minutes
    // advanced.
    assertTrue("counted " + counted, counted >= 360000 && counted < 361000);
    assertEquals(tracker.totalActive, SettingsManager.getSettings().getLong("sest_totta", 0));
    assertFalse(tracker.active);
    // Crossing five minutes queued its record for the next ping.
    while (!hasRecord("active_5m") && System.currentTimeMillis() < deadline) {
      Thread.sleep(20);
    }
    assertTrue(hasRecord("active_5m"));
  }

  /**
   * Returns false when no ping is stored; otherwise scans its records for one with that name.
   */
  private static boolean hasRecord(String name) {
    PingRequest ping = PingScheduler.readPing();
    if (ping != null) {
      for (Object record : ping.records) {
        if (name.equals(((Record) record).name_)) return true;
      }
    }
    return false;
  }

  /** The stand-in servers, and a process in which the SDK has not started yet. */
  private static Intent newProcess() throws Exception {
    // Resets the static state a start in an earlier test left behind, so the launch below starts
    // the SDK as it would in a new process.
    SdkInitializer.initialized = true;
    ReflectionHelpers.setField(AppBrainCore.instance, "initialized", false);
    ActiveTimeTracker tracker = AppBrainCore.instance.activeTimeTracker;
    tracker.listeners.clear();
    tracker.active = false;
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    // The ping and ad handlers both go onto the same HTTP server whose address the property now
    // holds.
    PingServer.register(GalleryServer.httpServer());
    AdServer.register(GalleryServer.httpServer());
    return RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
  }

  private static boolean hasTracker(BaseAppActivity activity) {
    // True if any of the screen's lifecycle listeners is an ActivityLifecycleTracker.
    for (AdLifecycle listener : activity.helper.getListeners()) {
      if (listener instanceof ActivityLifecycleTracker) return true;
    }
    return false;
  }
}
