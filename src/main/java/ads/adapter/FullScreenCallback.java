/*
 * Relays full-screen ad events to the MediatedInterstitial listener of the owning
 * InterstitialLoadCallback, but only when kind is 0; for any other kind every callback returns
 * without effect. The mapping is a to onAdClicked, b to onAdClosed, c to onLoadFailed, d to
 * onOpened, while e does nothing. InterstitialLoadCallback creates an instance with kind 0 once an
 * ad has loaded.
 */
package ads.adapter;

import mediation.FailureReason;
import mediation.MediatedInterstitial;

import p3.l_2;

import z3.b_2;

/**
 * Kind 0 forwards to the listener of ads.adapter.InterstitialLoadCallback.
 */
public final class FullScreenCallback extends l_2 {
    /**
     * Selects the role of this instance; only 0 is handled, and only in that case is owner cast to
     * InterstitialLoadCallback.
     */
    public final int kind;
    public final b_2 owner;

    public FullScreenCallback(b_2 loadCallback, int i) {
        this.kind = i;
        this.owner = loadCallback;
    }

    @Override // p3.l_2
    public final void a() {
        switch (this.kind) {
            case 0:
                ((MediatedInterstitial) ((InterstitialLoadCallback) this.owner).listener).onAdClicked();
                return;
            default:
                return;
        }
    }

    @Override // p3.l_2
    public final void b() {
        int i = this.kind;
        b_2 loadCallback = this.owner;
        switch (i) {
            case 0:
                ((MediatedInterstitial) ((InterstitialLoadCallback) loadCallback).listener).onAdClosed();
                return;
        }
    }

    @Override // p3.l_2
    public final void c() {
        switch (this.kind) {
            case 0:
                ((MediatedInterstitial) ((InterstitialLoadCallback) this.owner).listener).onLoadFailed(FailureReason.ERROR);
                return;
            default:
                return;
        }
    }

    @Override // p3.l_2
    public final void e() {
    }

    @Override // p3.l_2
    public final void d() {
        switch (this.kind) {
            case 0:
                ((MediatedInterstitial) ((InterstitialLoadCallback) this.owner).listener).onOpened();
                return;
            default:
                return;
        }
    }
}
