package app.greeting;

/**
 * The SDK start's queue: post runs a task later on the main thread, execute runs it in the
 * background.
 */
public final class TaskQueue {
    public static final TaskQueue instance = new TaskQueue();

    private TaskQueue() {
    }

    public void post(Runnable task) {
        UiUtils.postToMain(task);
    }

    public void execute(Runnable task) {
        BackgroundExecutor2.execute(task);
    }
}
