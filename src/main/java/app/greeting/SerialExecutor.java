/*
 * Queues tasks and passes them to BackgroundExecutor2.threadPool: a new task starts dispatch only
 * when none is active. Each task is wrapped in a TaskRunnable that is given this executor.
 */
package app.greeting;

import app.tasks.TaskRunnable;

import java.util.LinkedList;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
  public final LinkedList<Runnable> tasks = new LinkedList<Runnable>();
  public Runnable active;

  public final synchronized void scheduleNext() {
    // active turns null once the queue is empty, so the next execute starts dispatch again.
    if((active = tasks.poll())!=null) {
      BackgroundExecutor2.threadPool.execute(active);
    }
  }

  @Override
  public final synchronized void execute(Runnable r) {
    tasks.offer(new TaskRunnable(28, this, r));
    if(active==null) {
      scheduleNext();
    }
  }
}
