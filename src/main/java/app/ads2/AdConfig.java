/*
 * Holds an immutable snapshot of an AdSettings object in public fields, plus two helpers that pass
 * events to the optional listener in ad. Both helpers do nothing when ad is null. Both print and
 * swallow any Throwable the listener throws, so a failing listener never breaks the caller.
 * ModeClickListener calls closeAd right after it launches an interstitial from a banner.
 */
package app.ads2;

import app.ads3.AdEventListener;
import app.ads3.AdType;
import app.ads3.SizeMode;

public final class AdConfig {
    public final AdEventListener ad;
    public final AdType offer;
    public final int titleIndex;
    public final int descIndex;
    public final int colorIndex;
    public final int styleIndex;
    public final int variantIndex;
    public final boolean fullscreen;
    public final String tag;
    public final SizeMode primaryListener;
    public final SizeMode secondaryListener;

    /**
     * Every field is read once here and is final, so later changes to the AdSettings object's own
     * fields are not seen by this config.
     */
    public AdConfig(AdSettings adSettings) {
        this.offer = adSettings.adType;
        this.ad = adSettings.request;
        this.primaryListener = adSettings.sizeMode;
        this.secondaryListener = adSettings.defaultSizeMode;
        this.fullscreen = adSettings.enabled;
        this.titleIndex = adSettings.titleIndex;
        this.descIndex = adSettings.descIndex;
        this.colorIndex = adSettings.colorIndex;
        this.styleIndex = adSettings.styleIndex;
        this.variantIndex = adSettings.variantIndex;
        this.tag = adSettings.tagId;
    }

    public final void closeAd() {
        if (this.ad != null) {
            try {
                this.ad.onAdShown();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public final void setPaused(boolean paused) {
        if (this.ad != null) {
            try {
                this.ad.onAdClosed2(paused);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
