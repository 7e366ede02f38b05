package app.callbacks;

import android.view.View;

import app.ads2.AdLauncher;
import app.ads2.CardViewFactory;

/**
 * A click on a server banner: opens its app's page in the store through the SDK's launcher, with
 * the banner's tracking parameters.
 */
public final class CallbackAction implements View.OnClickListener {
    public final CardViewFactory banner;
    public final String trackerId;

    public CallbackAction(int kind, CardViewFactory banner, String trackerId) {
        this.banner = banner;
        this.trackerId = trackerId;
    }

    @Override
    public final void onClick(View view) {
        AdLauncher.openStore(view.getContext(), banner.spec.packageName, "banner", trackerId);
    }
}
