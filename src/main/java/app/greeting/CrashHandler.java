/*
 * Saves a crash report for any uncaught exception, then decides how to end. Errors that are not
 * out-of-memory, and out-of-memory errors raised on the main thread, go to the wrapped default
 * handler. An out-of-memory error on another thread instead posts a toast now and a process exit
 * 2.5 seconds later.
 */
package app.greeting;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	public final Thread.UncaughtExceptionHandler defaultHandler;

	public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler) {
		this.defaultHandler = defaultHandler;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable throwable) {

		int oomCount = 0;

		// Checks only the throwable and its direct cause, so oomCount ends as 0 or 1.
		if (throwable instanceof OutOfMemoryError || throwable.getCause() instanceof OutOfMemoryError) {
			oomCount++;
		}

		String error = CrashReporter.buildReport(oomCount != 0 ? "oom" : null, throwable);
		try {
			// A failed save is ignored so that the default handler or the recovery tasks still
			// run.
			IoUtil.save(error);
		} catch (Exception ignored) {}

		if( oomCount == 0 || UiUtils.isOnMainThread() ) {
			defaultHandler.uncaughtException(thread, throwable);
		} else {
			UiUtils.postToMain(new OomRecoveryTask(0));
			UiUtils.postToMainDelayed(new OomRecoveryTask(1), 2500L);
		}
	}
}
