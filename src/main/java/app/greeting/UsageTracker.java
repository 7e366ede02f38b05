/*
 * Holds one process-wide UsageStats, created when this class loads.
 */
package app.greeting;

public final class UsageTracker {
  public static final UsageStats stats = new UsageStats();

  private UsageTracker() { }
}
