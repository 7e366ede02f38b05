/*
 * Runs the startup and maintenance tasks directly on the Robolectric application and checks their
 * effects. The first test covers the scheduled AppBrainJobService job and what happens to a crash
 * report file under the saved choice. The second covers the install-referrer and advertising-id
 * lookups when no store is present.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import cmn.ExCatchActivity;
import com.appbrain.AppBrainJobService;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupTaskTest {

  @Test
  public void maintenanceMakesTheSyncJobAndActsOnCrashReportsByTheSavedChoice() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // An empty crash_1.log in the files dir is a crash report for maintenance to find.
    File report = new File(app.getFilesDir(), "crash_1.log");
    report.createNewFile();

    new StartupTask(1).run();
    // Idling the main looper lets anything the task posted run before the checks.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(AppBrainJobService.class.getName(),
        app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getService().getClassName());
    // No choice saved yet: the user is asked.
    Intent asked = shadowOf(app).getNextStartedActivity();
    assertEquals(ExCatchActivity.class.getName(), asked.getComponent().getClassName());
    // Asking leaves the report in place.
    assertTrue(report.exists());

    // The saved choice "delete" removes the reports without asking.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("excatch_saved_choice", 2).commit();
    // Same file, now with a saved choice: no activity starts and the file is deleted.
    new MaintenanceTask(1).run();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(report.exists());
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void referrerClientTakesTheNotAvailablePathAndTheAdIdStaysUnknownWithoutTheStore() throws Exception {
    AppBrainCore.instance.init(RuntimeEnvironment.getApplication(), false);

    new StartupTask(2).run();

    InstallReferrerClient client = InstallReferrerClient.getInstance(RuntimeEnvironment.getApplication());
    // Both lookups wait up to 10 s; without the store the latch opens with no referrer details and
    // the ad-id info stays null.
    assertTrue(client.latch.await(10, TimeUnit.SECONDS));
    assertNull(client.referrerDetails);
    assertNull(AdvertisingIdFetcher.getInstance().awaitInfo(10, TimeUnit.SECONDS));
  }
}
