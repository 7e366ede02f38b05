package app.holder;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Hands tasks to executors.
 */
public final class TaskUtil {
    private TaskUtil() {
    }

    /**
     * Returns false when the executor rejects the task, so the caller can run it itself.
     */
    public static boolean tryExecute(Executor executor, Runnable task) {
        try {
            executor.execute(task);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }
}
