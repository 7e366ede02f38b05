package app.holder;

import android.view.View;

import app.ads2.AdLauncher;
import app.greeting.UiUtils;

import interstitial.PromoLauncher;

/**
 * A click in the app-promotion row: kind 5 opens the promoted app through its launcher, kinds 4
 * and 6 (the "more" link or button) show the SDK's offer wall.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object config, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 5) {
            ((PromoLauncher) target).run();
        } else {
            AdLauncher.launchOfferWall(UiUtils.findActivity(view.getContext()));
        }
    }
}
