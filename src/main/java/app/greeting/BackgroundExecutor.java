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

  /** This executor, for callers that hand tasks to a field. */
  public final Executor executor = this;

  /**
   * 0 until ensureStarted, then 2: from then on readers of the ad preferences below wait until
   * their file is loaded.
   */
  public volatile int mode;

  /** The ad preferences, each in its own file under files/ab. */
  public final PrefsLoader mainLoader = new PrefsLoader(this, "main");
  public final PrefsLoader settingsLoader = new PrefsLoader(this, "settings");
  public final PrefsLoader overridesLoader = new PrefsLoader(this, "overrides");
  /** The install referrer as the store gave it. */
  public final PrefsLoader prefsLoader = new PrefsLoader(this, "referrer");
  /** The SDK's instance id. */
  public final PrefsLoader loader = new PrefsLoader(this, "instance");

  private BackgroundExecutor() { }

  @Override
  public void execute(Runnable task) {
    service.execute(task);
  }

  /** Loads the ad preferences on the worker thread, once; tasks given later run after it. */
  public synchronized void ensureStarted() {
    if (mode == 0) {
      mode = 2;
      execute(() -> {
        PrefsLoader.loadPrefs(mainLoader);
        PrefsLoader.loadPrefs(settingsLoader);
        PrefsLoader.loadPrefs(overridesLoader);
        PrefsLoader.loadPrefs(prefsLoader);
        PrefsLoader.loadPrefs(loader);
      });
    }
  }

  public void submit(Runnable task) {
    ensureStarted();
    execute(task);
  }

  /** Writes the cache edits to memory now and to disk in the background. */
  public static void commit(CacheEditor editor) {
    editor.commit();
  }

  /** Writes the edits to memory now and to disk in the background. */
  public static void apply(SharedPreferences.Editor editor) {
    editor.apply();
  }
}
