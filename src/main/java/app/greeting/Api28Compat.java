/*
 * Creates asynchronous handlers, whose messages are not held back by synchronization barriers.
 */
package app.greeting;

import android.os.Handler;
import android.os.Looper;

public final class Api28Compat extends InstantAppCompat {
  @Override
  public Handler createHandler(Looper looper) {
    return Handler.createAsync(looper);
  }
}
