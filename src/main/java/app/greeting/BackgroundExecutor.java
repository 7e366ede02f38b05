package app.greeting;

import android.content.SharedPreferences;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work on one worker thread, in the order it was given.
 */
public final class BackgroundExecutor implements Executor {
  public static final BackgroundExecutor instance = new BackgroundExecutor();

  private final ExecutorService service = Executors.newSingleThreadExecutor();

  private BackgroundExecutor() { }

  @Override
  public void execute(Runnable task) {
    service.execute(task);
  }

  /** Writes the edits to memory now and to disk in the background. */
  public static void apply(SharedPreferences.Editor editor) {
    editor.apply();
  }
}
