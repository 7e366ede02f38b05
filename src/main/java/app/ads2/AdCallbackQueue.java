package app.ads2;

import mediation.EventStore;
import mediation.FailureReason;
import mediation.MediatedInterstitial2;

import proto.AdapterConfig;

/**
 * Ties one ad network's attempt to its mediated interstitial: a failed attempt is recorded in the
 * session and the next network is tried.
 */
public final class AdCallbackQueue {
    public final Object holder;
    public final Object response;
    /**
     * Set when the ad was clicked, and passed on when it closes.
     */
    public boolean clicked;

    public AdCallbackQueue(MediatedInterstitial2 holder, AdapterConfig response) {
        this.holder = holder;
        this.response = response;
    }

    public final void fail(FailureReason reason) {
        MediatedInterstitial2 interstitial = (MediatedInterstitial2) holder;
        EventStore.getInstance().recordError(interstitial.adUnitKey, ((AdapterConfig) response).adapterId, reason);
        interstitial.loadNextAdapter();
    }
}
