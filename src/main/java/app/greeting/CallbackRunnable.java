package app.greeting;

/**
 * A delayed run posted on a CallbackScheduler's handler (kind 1): once due it leaves the
 * scheduler's pending tasks and runs the runnable it stands for.
 */
public final class CallbackRunnable implements Runnable {
    public final CallbackScheduler scheduler;
    public final Runnable task;

    public CallbackRunnable(CallbackScheduler scheduler, Runnable task, int kind) {
        this.scheduler = scheduler;
        this.task = task;
    }

    @Override
    public void run() {
        scheduler.tasks.remove(task);
        task.run();
    }
}
