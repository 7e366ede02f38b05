package executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the tasks given to it one at a time, in order, on the executor it wraps.
 */
public final class SerialExecutor implements Executor {
  public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
  public final Executor executor;
  public Runnable active;

  public SerialExecutor(Executor executor) {
    this.executor = executor;
  }

  @Override
  public final synchronized void execute(Runnable command) {
    tasks.add(() -> {
      try {
        command.run();
      } finally {
        scheduleNext();
      }
    });
    // Starts the task at once only when nothing is active; otherwise it waits in the queue.
    if (active == null) {
      scheduleNext();
    }
  }

  public final synchronized void scheduleNext() {
    if ((active = tasks.poll()) != null) {
      executor.execute(active);
    }
  }
}
