package app.ads2;

/**
 * A step of an interstitial manager on the main thread: kind 0 runs a scheduled preload, kind 1
 * tells the app's listener the interstitial is ready, and any other kind tells it that none is
 * available.
 */
public final class InterstitialAction implements Runnable {
    public final InterstitialManager manager;
    public final int kind;

    public InterstitialAction(InterstitialManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The wait of state 4 is over: preload from the idle state.
                synchronized (manager) {
                    if (manager.state == 4) {
                        manager.setState(1);
                        manager.preload();
                    }
                }
                return;
            case 1:
                manager.listener.onAdImpression();
                return;
            default:
                // Code 1 is no fill.
                manager.listener.onAdFailed(1);
                return;
        }
    }
}
