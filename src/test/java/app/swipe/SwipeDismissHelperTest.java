/*
 * Checks that SwipeDismissHelper.broadcastWarning hands a warning to each object registered in the
 * shared LogTargets.targets list. One helper is registered, and the call must write "slot 3" at
 * WARN level under the helper's tag. The list is static, so it is emptied in finally and later
 * tests start with no targets.
 */
package app.swipe;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import app.log.LogTargets;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissHelperTest {

  @Test
  public void broadcastHandsTheLineToEachRegisteredTarget() {
    LogTargets.targets.add(new SwipeDismissHelper((Object) null));
    try {
      SwipeDismissHelper.broadcastWarning("slot", 3);
    } finally {
      LogTargets.targets.clear();
    }
    List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("SwipeDismissHelper");
    assertEquals(1, lines.size());
    assertEquals(Log.WARN, lines.get(0).type);
    assertEquals("slot 3", lines.get(0).msg);
  }
}
