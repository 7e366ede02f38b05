package app.ads2;

import android.content.Context;

import ads.mediation.ProviderConfig;

/**
 * An ad provider type that the app registers under its name in ProviderFactory.factories.
 */
public interface ProviderPlugin {
    ProviderConfig create(Context context);
}
