package app.ads2;

import android.content.Context;

import ads.mediation.AdViewProvider;
import ads.mediation.ProviderConfig;

import geometry.IntSize;

import org.json.JSONObject;

import tasks.Callback;

/**
 * The app-promotion row as an ad slot's provider. The statics are the row's looks that the app
 * may set: the label colour, the "more" link (a button when null) and the background (-1 for
 * none); lastRequestTime is when a row was last built.
 */
public final class AppIconsConfig extends ProviderConfig {
    public static long lastRequestTime;
    public static int textColor = 0xff000000;
    public static MoreLink categoryMerger;
    public static int backgroundRes = -1;

    public AppIconsConfig(Context context) {
        super(context);
    }

    @Override
    public void configure(JSONObject json) {
    }

    @Override
    public AdViewProvider createView(Context context, IntSize adSize, Callback callback) {
        return new AppIconsViewFactory(this, context, callback);
    }
}
