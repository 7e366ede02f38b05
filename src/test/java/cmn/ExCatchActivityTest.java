/*
 * Exercises the crash-report screens. ExCatchActivity sends or discards the reports stored by
 * IoUtil.save, and ExCatchLogActivity shows a stored one. Each test points
 * ReportConfigBuilder.SERVER_PROPERTY at a local PingServer or at a closed port, saves reports and
 * clicks a button. finishBackground then waits for the work on BackgroundExecutor2 and for the
 * main-thread steps it posted. The server setting is a system property, so @After clears it after
 * each test.
 */
package cmn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.net.ServerSocket;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.appspot.swisscodemonkeys.greeting.R;

import app.greeting.BackgroundExecutor2;
import app.greeting.CrashReportFile;
import app.greeting.CrashReportStore;
import app.greeting.IoUtil;
import app.greeting.ReportConfigBuilder;
import stubs.PingServer;

@RunWith(RobolectricTestRunner.class)
public class ExCatchActivityTest {

  private PingServer ping;

  @Before
  public void pointServersAtStandIn() throws Exception {
    ping = PingServer.start();
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, PingServer.baseUrl());
  }

  @After
  public void clearServerSetting() {
    System.clearProperty(ReportConfigBuilder.SERVER_PROPERTY);
  }

  /** Waits for the tasks started on the serial executor, then runs what they posted. */
  private static void finishBackground() throws Exception {
    // The serial executor runs this marker task only after the tasks queued before it, so the
    // released latch shows those are done. Idling the main looper then runs the UI updates they
    // posted.
    CountDownLatch done = new CountDownLatch(1);
    BackgroundExecutor2.execute(done::countDown);
    assertTrue(done.await(10, TimeUnit.SECONDS));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void sendUploadsEachReportToThePingServerAndDeletesIt() throws Exception {
    IoUtil.save("first report");
    // Keeps the two saves apart in time, because the checks below expect list() to return the
    // first report before the second.
    Thread.sleep(2);
    IoUtil.save("second report");
    List<CrashReportFile> stored = CrashReportStore.list();
    // The ping server keeps traces from earlier tests, so the counts are taken relative to this
    // baseline.
    int before = ping.traces().size();

    ExCatchActivity activity = Robolectric.buildActivity(ExCatchActivity.class).setup().get();
    activity.findViewById(R.id.excatch_send).performClick();
    finishBackground();

    List<byte[]> traces = ping.traces();
    assertEquals(before + 2, traces.size());
    // Each uploaded body matches its stored report byte for byte, in list order.
    assertArrayEquals(stored.get(0).body, traces.get(before));
    assertArrayEquals(stored.get(1).body, traces.get(before + 1));
    assertTrue(CrashReportStore.list().isEmpty());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aRememberedSendKeepsTheReportsWhoseUploadFailed() throws Exception {
    int closedPort;
    // Binds a free port and closes it at once, so nothing listens there and the upload fails.
    try (ServerSocket socket = new ServerSocket(0)) {
      closedPort = socket.getLocalPort();
    }
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, "http://127.0.0.1:" + closedPort);
    IoUtil.save("kept report");

    ExCatchActivity activity = Robolectric.buildActivity(ExCatchActivity.class).setup().get();
    ((CheckBox) activity.findViewById(R.id.excatch_remember)).setChecked(true);
    activity.findViewById(R.id.excatch_send).performClick();
    finishBackground();

    // With remember checked, the send choice is stored as 1 under excatch_saved_choice. The report
    // whose upload failed stays on disk.
    assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("excatch_saved_choice", 0));
    assertEquals(1, CrashReportStore.list().size());
  }

  @Test
  public void discardDeletesTheReportsWithoutSending() throws Exception {
    IoUtil.save("a report");
    int before = ping.traces().size();

    ExCatchActivity activity = Robolectric.buildActivity(ExCatchActivity.class).setup().get();
    activity.findViewById(R.id.excatch_discard).performClick();
    finishBackground();

    assertTrue(CrashReportStore.list().isEmpty());
    // Discard deletes the reports without contacting the server, so the trace count is unchanged.
    assertEquals(before, ping.traces().size());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void theLogViewerShowsTheStoredReport() throws Exception {
    IoUtil.save("java.lang.IllegalStateException: boom");

    ExCatchLogActivity activity = Robolectric.buildActivity(ExCatchLogActivity.class).setup().get();
    // The log screen loads the report in the background, so the text is checked only after
    // finishBackground. Once the report is shown, the progress view is GONE.
    finishBackground();

    TextView log = (TextView) activity.findViewById(R.id.excatch_log);
    assertEquals(View.VISIBLE, log.getVisibility());
    assertEquals("java.lang.IllegalStateException: boom", log.getText().toString());
    assertEquals(View.GONE, activity.findViewById(R.id.excatch_progress).getVisibility());
  }
}
