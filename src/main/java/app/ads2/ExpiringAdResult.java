package app.ads2;

import android.os.SystemClock;

public final class ExpiringAdResult {
    public final TaskResult result;
    public final long expiresAt;

    public ExpiringAdResult(TaskResult result) {
        this.result = result;
        // Missing results expire after two minutes, loaded ones after seven.
        long expirationDelay = result == null
            ? 120000L
            : 420000L;
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
        // expiry is unaffected by clock edits.
        expiresAt = SystemClock.elapsedRealtime() + expirationDelay;
    }
}
