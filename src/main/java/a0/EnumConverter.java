package a0;

/**
 * Names of the interstitial manager's states for log messages.
 */
public final class EnumConverter {
    private EnumConverter() {
    }

    /**
     * 1 idle, 2 preloading, 3 ready, 4 preload scheduled, 5 to 7 showing.
     */
    public static String toName(int state) {
        switch (state) {
            case 1:
                return "IDLE";
            case 2:
                return "PRELOADING";
            case 3:
                return "READY";
            case 4:
                return "PRELOAD_SCHEDULED";
            case 5:
                return "SHOWING";
            case 6:
                return "SHOWING_NOT_PRELOADED";
            case 7:
                return "SHOWING_PRELOAD_QUEUED";
            default:
                return "null";
        }
    }
}
