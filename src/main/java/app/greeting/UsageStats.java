package app.greeting;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A usage counter with the count and time of its last reset. The reset fields are written under
 * this object's lock.
 */
public final class UsageStats {
  public final AtomicInteger counter = new AtomicInteger();
  public long lastResetTime;
  public int countAtReset;
}
