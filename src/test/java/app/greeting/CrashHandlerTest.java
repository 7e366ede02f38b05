/*
 * Checks that the running application has installed CrashHandler as the default uncaught-exception
 * handler. It also checks that a handler called directly stores one report in CrashReportStore and
 * passes the same throwable on to the handler it wraps.
 */
package app.greeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

  @Test
  public void theApplicationInstallsTheHandlerWhichStoresAReportAndPassesTheCrashOn() throws Exception {
    assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

    List<Throwable> passedOn = new ArrayList<>();
    IllegalStateException crash = new IllegalStateException("boom");
    // The lambda is the wrapped handler; it records every throwable passed on to it.
    new CrashHandler((thread, e) -> passedOn.add(e)).uncaughtException(Thread.currentThread(), crash);

    // Exactly one report requires the store to hold no earlier reports when this test runs.
    assertEquals(1, CrashReportStore.list().size());
    assertEquals(1, passedOn.size());
    assertSame(crash, passedOn.get(0));
  }
}
