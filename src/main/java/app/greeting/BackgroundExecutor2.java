package app.greeting;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A background task in the manner of android.os.AsyncTask: onPreExecute on the calling thread,
 * doInBackground on an executor, onPostExecute on the main thread unless the task was cancelled.
 */
public abstract class BackgroundExecutor2<Params, Result> {
  public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
  public static final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
      CPU_COUNT + 1, CPU_COUNT * 2 + 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128),
      new AsyncTaskThreadFactory());
  /** Runs tasks one at a time, in the order they were started. */
  public static final Executor executor = new SerialExecutor();

  public final AtomicBoolean cancelled = new AtomicBoolean();
  public final WorkTask work = new WorkTask(this);
  public final TaskFuture future = new TaskFuture(this, work);

  public abstract Result doInBackground(Params... params);

  public void onPreExecute() {}

  public void onPostExecute(Result result) {}

  /** Runs the task on the serial executor, after the tasks started before it. */
  public final BackgroundExecutor2 execute(Params[] params) {
    return executeOnExecutor(executor, params);
  }

  /** Runs the runnable on the serial executor, after the tasks started before it. */
  public static void execute(Runnable runnable) {
    executor.execute(runnable);
  }

  public final BackgroundExecutor2 executeOnExecutor(Executor exec, Params[] params) {
    onPreExecute();
    work.params = params;
    exec.execute(future);
    return this;
  }
}
