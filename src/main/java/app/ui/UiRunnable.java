package app.ui;

/**
 * Posted to the UI thread by a tracked activity after the app's update check (kind 2); the
 * activity's tracker asks for nothing more there.
 */
public final class UiRunnable implements Runnable {
    public final Object target;

    public UiRunnable(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void run() {
    }
}
