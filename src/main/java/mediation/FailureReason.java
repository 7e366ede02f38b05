/*
 * Adapter failure reasons, each with the integer code stored in session events.
 */
package mediation;

public enum FailureReason {
    ADAPTER_NOT_FOUND(2),
    NO_FILL(3),
    ERROR(4),
    TIMEOUT(5);

    public final int code;

    private FailureReason(int code) {
        this.code = code;
    }
}
