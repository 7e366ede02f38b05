package app.ads2;

/**
 * Runs on the debug log's thread: kind 0 starts a new log for the screen that asked for it.
 */
public final class LogTask implements Runnable {
    public final String screen;

    public LogTask(String screen, int kind) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        AppLog.start2(screen, false);
    }
}
