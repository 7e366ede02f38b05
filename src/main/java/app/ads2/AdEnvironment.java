package app.ads2;

/** How the SDK's screens treat errors; nothing in the app hides them, so they show. */
public final class AdEnvironment {
    private AdEnvironment() { }

    public static boolean shouldHideErrors() {
        return false;
    }
}
