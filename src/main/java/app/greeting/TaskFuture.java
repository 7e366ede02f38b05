/*
 * When a WorkTask finishes, posts its result to the main handler for its BackgroundExecutor2,
 * unless that task is flagged cancelled. A cancelled future posts null instead, and a failure is
 * rethrown in a RuntimeException.
 */
package app.greeting;

import app.tasks.TaskRunnable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class TaskFuture extends FutureTask {
  public final BackgroundExecutor2 task;

  public TaskFuture(BackgroundExecutor2 task, WorkTask workTask) {
    super(workTask);
    this.task = task;
  }

  @Override
  public final void done() {
    BackgroundExecutor2 task = this.task;
    try {
      // get() does not block here, because done runs only after the work has completed.
      Object result = get();
      if(!task.cancelled.get()) {
        Scheduler.mainHandler.post(new TaskRunnable(27, task, result));
      }
    } catch (InterruptedException e) {
    } catch (ExecutionException e) {
      throw new RuntimeException("An error occurred while executing " + "doInBackground()", e.getCause());
    } catch (CancellationException e) {
      if(!task.cancelled.get()) {
        Scheduler.mainHandler.post(new TaskRunnable(27, task, null));
      }
    }
  }
}
