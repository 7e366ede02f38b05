package app.ads2;

/**
 * The id of the SDK's sync job. The app sets none, so the scheduler uses its default.
 */
public final class JobIdProvider {
    private static final JobIdProvider instance = new JobIdProvider();

    /** The job id, or null for the default. */
    public final Integer jobId = null;

    public static JobIdProvider get() {
        return instance;
    }
}
