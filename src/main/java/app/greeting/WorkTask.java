package app.greeting;

import java.util.concurrent.Callable;

/**
 * The background half of a BackgroundExecutor2: runs doInBackground with the params it was
 * started with.
 */
public final class WorkTask implements Callable {
  public final BackgroundExecutor2 task;
  public Object[] params;

  public WorkTask(BackgroundExecutor2 task) {
    this.task = task;
  }

  @Override
  public final Object call() {
    return task.doInBackground(params);
  }
}
