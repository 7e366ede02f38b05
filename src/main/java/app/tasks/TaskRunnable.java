package app.tasks;

import app.greeting.BackgroundExecutor2;
import app.greeting.CrashReporter;
import app.greeting.IoUtil;
import app.greeting.SerialExecutor;

/**
 * Kind 27 hands a task's result to onPostExecute on the thread it runs on, unless the task was
 * cancelled. Kind 28 runs a SerialExecutor's task and then starts the next one. Kind 26 stores a
 * crash report for the throwable target with the message arg.
 */
public final class TaskRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final Object arg;

  public TaskRunnable(int kind, Object target, Object arg) {
    this.kind = kind;
    this.target = target;
    this.arg = arg;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 26: {
        try {
          IoUtil.save(CrashReporter.buildReport((String) arg, (Throwable) target));
        } catch (Exception ignored) { }
        break;
      }
      case 27: {
        BackgroundExecutor2 task = (BackgroundExecutor2) target;
        if (!task.cancelled.get()) {
          task.onPostExecute(arg);
        }
        break;
      }
      default: {
        SerialExecutor executor = (SerialExecutor) target;
        try {
          ((Runnable) arg).run();
        } finally {
          executor.scheduleNext();
        }
      }
    }
  }
}
