/*
 * Holds one process-wide InterstitialController as a shared static lock object.
 */
package app.ads2;

public abstract class SharedLocks {
    public static final InterstitialController lock = new InterstitialController();
}
