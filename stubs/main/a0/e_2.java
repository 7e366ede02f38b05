package a0;

/**
 * A pending result of a connection. v is reached for each one that a failed connection fails
 * (AdAdapterWrapper.notifyResults); what it did there did not survive in the recovered code.
 */
public final class e_2 {
    private e_2() {
    }

    public static void v(Object pendingResult) {
    }
}
