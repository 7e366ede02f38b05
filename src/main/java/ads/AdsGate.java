package ads;

/**
 * Whether ads may be shown at all; nothing in the app turns them off, so they are allowed.
 */
public final class AdsGate {
    public static AdsGate current = new AdsGate();

    public boolean isAllowed() {
        return true;
    }
}
