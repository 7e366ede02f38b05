/*
 * Checks that background commands run at once and in submission order, while a command sent
 * through the executor's third field waits for the main looper.
 */
package threading;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkTaskExecutorTest {

  @Test
  public void mainThreadCommandsWaitForTheLooperAndBackgroundOnesRunInOrder() {
    List<String> ran = new ArrayList<>();
    WorkTaskExecutor tasks = new WorkTaskExecutor(Runnable::run);

    ((Executor) tasks.third).execute(() -> ran.add("main"));
    tasks.executeInBackground(() -> ran.add("first"));
    tasks.executeInBackground(() -> ran.add("second"));
    assertEquals(Arrays.asList("first", "second"), ran);
    // Runs what Robolectric's paused main looper has queued, so the main-thread command lands
    // after both background ones even though it was submitted first.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList("first", "second", "main"), ran);
  }
}
