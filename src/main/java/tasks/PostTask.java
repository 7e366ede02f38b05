package tasks;

import app.model.Item;

import stats.StatsUploader;

/**
 * Kind 6 adds a recorded stats item to the uploader's pending events on its handler thread and
 * lets the uploader decide whether to store or send.
 */
public final class PostTask implements Runnable {
  public final Object target;
  public final Object arg;

  public PostTask(int kind, Object target, Object arg) {
    this.target = target;
    this.arg = arg;
  }

  @Override
  public final void run() {
    StatsUploader uploader = (StatsUploader) target;
    uploader.pendingEvents.add((Item) arg);
    uploader.run();
  }
}
