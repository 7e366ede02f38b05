package app.ads2;

/**
 * A task waiting in the settings manager's queue.
 */
public final class QueuedTask implements Runnable {
    public final Runnable task;

    public QueuedTask(Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.run();
    }
}
