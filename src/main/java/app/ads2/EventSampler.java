/*
 * Limits and samples event pings. Each instance lets through at most one call per 30 seconds. That
 * call is then kept with probability 1 / 2^rate, where rate is read per key from settings, and
 * kept calls queue an EventTask on the PingScheduler's executor.
 */
package app.ads2;

import android.os.SystemClock;

/*
 * Will send at most one event per 30s
 */
public final class EventSampler {
  public long lastLogTime;

  public static final EventSampler impLimiter = new EventSampler();
  public static final EventSampler clickLimiter = new EventSampler();

  /**
   * Long.MIN_VALUE lets the first call pass the time check.
   */
  public EventSampler() {
    this.lastLogTime = Long.MIN_VALUE;
  }

  public void logSampled(String eventName, String key) {
    synchronized (this) {
      long currentTime = SystemClock.elapsedRealtime();
      if (lastLogTime < currentTime - 30_000) {
        // The window restarts even when sampling then drops the event.
        lastLogTime = currentTime;
        StatsHolder.INSTANCE.getClass();
        int samplingRate = SettingsManager.getInt(3, key);
        double random = Math.random();
        // Example: rate 3 keeps about one call in eight.
        if (random < 1 / (double) (1 << samplingRate)) {
          PingScheduler manager = PingScheduler.getInstance();
          EventTask task = new EventTask(manager, eventName, samplingRate);
          manager.executor.execute(task);
        }
      }
    }
  }
}
