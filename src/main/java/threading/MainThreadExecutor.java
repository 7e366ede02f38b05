/*
 * Adapts the Handler in a WorkTaskExecutor's second field to Executor, so each command is posted
 * and runs on that Handler's thread in posting order.
 */
package threading;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Executes commands on the holder's handler.
 */
public final class MainThreadExecutor implements Executor {
    public final Object host;

    public MainThreadExecutor(WorkTaskExecutor host) {
        this.host = host;
    }

    @Override
    public final void execute(Runnable command) {
        ((Handler) ((WorkTaskExecutor) host).second).post(command);
    }
}
