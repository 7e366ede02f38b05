package app.ads2;

import android.app.Activity;

import app.catalog.AdPlacement;
import app.greeting.UiUtils;

import com.appbrain.mediation.AppBrainInterstitialAdapter;

import mediation.FailureReason;
import mediation.InterstitialState;
import mediation.InterstitialTimeoutTask;
import mediation.MediatedInterstitial;
import mediation.MediatedInterstitial2;

/**
 * Shows what an interstitial manager offers, on the main thread: the loaded ad of its mediated
 * interstitial, which gets showTimeoutMs to open, or else the SDK's own interstitial screen.
 */
public final class ShowInterstitialTask implements Runnable {
    public final Activity activity;
    public final boolean hasRule;
    public final InterstitialOptions options;
    public final ManagerListener listener;
    public final MediatedInterstitial2 interstitial;
    public final double probability;
    public final AdPlacement callback;

    public ShowInterstitialTask(Activity activity, boolean hasRule, InterstitialOptions options,
                                ManagerListener listener, MediatedInterstitial2 interstitial,
                                double probability, AdPlacement callback) {
        this.activity = activity;
        this.hasRule = hasRule;
        this.options = options;
        this.listener = listener;
        this.interstitial = interstitial;
        this.probability = probability;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // probability is the share of triggered shows that are skipped: the show ends unseen, as a
        // close without a click.
        if (Math.random() < probability) {
            listener.onAdClicked2(false);
            return;
        }
        MediatedInterstitial current = interstitial == null ? null : interstitial.pending.current;
        if (current != null && !interstitial.pending.shown && current.state == InterstitialState.LOADED) {
            interstitial.pending.shown = true;
            current.state = InterstitialState.OPENING;
            UiUtils.postToMainDelayed(new InterstitialTimeoutTask(current, 1), current.showTimeoutMs);
            try {
                ((AppBrainInterstitialAdapter) current.adapter.primary).showInterstitial();
            } catch (Throwable error) {
                current.onOpenFailed(FailureReason.ERROR);
            }
            return;
        }
        // No mediated ad is loaded: the SDK's own interstitial screen shows, and tells the
        // manager's listener when it opens and closes.
        LaunchRequest request = new LaunchRequest(options, callback == null ? AdPlacement.DIRECT : callback);
        request.listener = listener;
        AdLauncher.launch(activity, request);
    }
}
