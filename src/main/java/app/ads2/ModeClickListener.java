/*
 * Click handler with two modes chosen by the mode field; each mode casts owner and target to
 * different types.
 */
package app.ads2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ads3.AdOptions;
import app.ads3.AdType;
import app.catalog.AdPlacement;
import app.greeting.UiUtils;

public final class ModeClickListener implements View.OnClickListener {
    public final int index;
    public final int mode;
    public final Object target;
    public final Object owner;

    public ModeClickListener(Object owner, Object target, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            // Mode 0: owner is the ItemFactory, target is its AdType and index is the banner code.
            // The interstitial request carries the config tag as custom analytics, the BANNER
            // placement, the code and fromBanner. After the launch, the config's closeAd is
            // called.
            case 0:
                AdOptions builder = new AdOptions();
                builder.adId = (AdType) this.target;
                builder.setCustomAnalytics(((ItemFactory) this.owner).config.tag);
                InterstitialOptions interstitialOptions = new InterstitialOptions(builder);
                LaunchRequest launchRequest = new LaunchRequest(interstitialOptions, AdPlacement.BANNER);
                launchRequest.code = this.index;
                launchRequest.fromBanner = true;
                AdLauncher.launch(UiUtils.findActivity(((ItemFactory) this.owner).context), launchRequest);
                ((ItemFactory) this.owner).config.closeAd();
                return;
            // Any other mode treats target as a ViewPager and index as the page to show.
            default:
                ((ViewPager) this.target).setCurrentItem(this.index);
                return;
        }
    }
}
