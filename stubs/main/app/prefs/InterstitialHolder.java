package app.prefs;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's holder of a shown ad's screen (the SDK is not served here).
 */
public final class InterstitialHolder {
    public final Context context;

    public InterstitialHolder(Context context) {
        this.context = context;
    }
}
