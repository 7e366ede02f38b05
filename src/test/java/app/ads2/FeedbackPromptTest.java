/*
 * Exercises the feedback prompt shown when leaving the launcher. Before each test, stub servers
 * are started, GalleryBrowseActivity is launched with the real launch intent, and its default
 * preferences are kept. lastShownDaysAgo writes the two preferences that gate the prompt. The
 * first test walks the rating and follow-up dialogs, then reads the crash report that carries the
 * rating from the ping stub. The second checks the gating rules.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.gallery2.GalleryBrowseActivity;
import app.greeting.CrashReporter;
import app.greeting.ReportConfigBuilder;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.GalleryServer;
import stubs.PingServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackPromptTest {
  private PingServer ping;
  private GalleryBrowseActivity activity;
  private SharedPreferences prefs;

  @Before
  public void startLauncher() throws Exception {
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    // Kept so the test can read the traces the crash reporter uploads.
    ping = PingServer.register(GalleryServer.httpServer());
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    activity = Robolectric.buildActivity(GalleryBrowseActivity.class, launch).setup().get();
    prefs = PreferenceManager.getDefaultSharedPreferences(activity);
  }

  @After
  public void clearServerSetting() {
    System.clearProperty(ReportConfigBuilder.SERVER_PROPERTY);
  }

  /**
   * The timestamp is whole seconds since the epoch stored as an int; with days 4 it is now/1000
   * minus 345,600.
   */
  private void lastShownDaysAgo(int days, int timesShown) {
    prefs.edit()
        .putInt("feedback_last_shown", (int) (System.currentTimeMillis() / 1000) - days * 86400)
        .putInt("feedback_times_shown", timesShown)
        .commit();
  }

  /** Leaving the launcher after three days asks for a rating; a good rating with a review goes
   * to the clipboard and the store follow-up, and the rating and its message reach the ping
   * server through the crash-report channel. */
  @Test
  public void ratingOnLeavingIsSentThroughTheCrashReports() throws Exception {
    lastShownDaysAgo(4, 0);
    // With the prompt due, back shows the dialog instead of finishing the activity.
    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(prompt.isShowing());
    assertFalse(activity.isFinishing());
    // Showing the prompt raises the shown counter from 0 to 1.
    assertEquals(1, prefs.getInt("feedback_times_shown", 0));

    // Without a star the prompt stays.
    prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    assertTrue(prompt.isShowing());

    // The rating bar and text live on the dialog fragment; if none is found the next line fails
    // with a null pointer.
    FeedbackDialogFragment fragment = null;
    for (android.app.Fragment shown : activity.getFragmentManager().getFragments()) {
      if (shown instanceof FeedbackDialogFragment) fragment = (FeedbackDialogFragment) shown;
    }
    fragment.ratingBar.setRating(4);
    // The ampersand and spaces come back form-encoded in the report as %26 and plus signs.
    fragment.reviewText.setText("Nice app & cards");
    prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(prompt.isShowing());
    // A submitted rating marks feedback as complete, which suppresses later prompts.
    assertTrue(prefs.getBoolean("feedback_complete", false));
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("Nice app & cards", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    AlertDialog followUp = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(followUp.isShowing());

    // The follow-up's negative button ends the flow and finishes the launcher.
    followUp.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());

    // Only traces added after this count are looked at, so earlier pings do not interfere.
    int before = ping.traces().size();
    long deadline = System.currentTimeMillis() + 10000;
    // The report is stored off the test thread, so the test waits up to 10 seconds before sending.
    while (app.greeting.CrashReportStore.list().isEmpty() && System.currentTimeMillis() < deadline) {
      Thread.sleep(20);
    }
    CrashReporter.sendReports(false);
    List<byte[]> traces = ping.traces();
    assertEquals(before + 1, traces.size());
    // Reports travel with each byte inverted, as they are stored.
    byte[] body = traces.get(before);
    // Each byte is inverted back to recover the readable report text.
    for (int i = 0; i < body.length; i++) body[i] = (byte) ~body[i];
    String report = new String(body, StandardCharsets.UTF_8);
    assertTrue(report, report.contains("info: feedback=4.0&msg=Nice+app+%26+cards"));
  }

  /** No prompt before three days have passed, nor after it was shown three times. */
  @Test
  public void noPromptTooSoonOrTooOften() {
    // 2 days ago is too soon, 3 earlier showings are too many, and 4 days with 2 showings passes.
    lastShownDaysAgo(2, 0);
    assertFalse(FeedbackHelper.shouldShowFeedback(prefs));
    lastShownDaysAgo(4, 3);
    assertFalse(FeedbackHelper.shouldShowFeedback(prefs));
    lastShownDaysAgo(4, 2);
    assertTrue(FeedbackHelper.shouldShowFeedback(prefs));
    // The complete flag blocks the prompt even though timing and count allow it, so back finishes
    // the activity at once.
    prefs.edit().putBoolean("feedback_complete", true).commit();
    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(ShadowDialog.getLatestDialog());
    assertTrue(activity.isFinishing());
  }
}
