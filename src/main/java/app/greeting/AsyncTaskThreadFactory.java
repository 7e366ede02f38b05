/*
 * Names each new thread with a running number from 1, e.g. "_AsyncTask #1", then "_AsyncTask #2".
 */
package app.greeting;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncTaskThreadFactory implements ThreadFactory {
  public final AtomicInteger threadCount = new AtomicInteger(1);

  @Override
  public final Thread newThread(Runnable r) {
    return new Thread(r, "_AsyncTask #"+threadCount.getAndIncrement());
  }
}
