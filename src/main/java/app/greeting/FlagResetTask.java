/*
 * Runs CrashReporter.sendReports with the given flag and swallows any exception. It clears
 * CrashReporter.sending in finally, whatever the outcome.
 */
package app.greeting;

public final class FlagResetTask implements Runnable {

    public final boolean enabled;

    public FlagResetTask(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void run() {
		try {
            CrashReporter.sendReports(enabled);
        } catch (Exception ignored) {
        } finally {
            CrashReporter.sending.set(false);
        }
    }

}
