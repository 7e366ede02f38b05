package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.appbrain.AppBrainActivity;

/**
 * Opens what a click on one of the SDK's ads leads to: its own interstitial screen, or an app's
 * page in the store.
 */
public final class AdLauncher {

    /**
     * Shows the SDK's interstitial screen in its activity; the arguments name the screen, the
     * options and the design code of the banner that was clicked.
     */
    public static void launch(Activity activity, LaunchRequest request) {
        Bundle arguments = new Bundle();
        arguments.putString("screen", "interstitial");
        arguments.putSerializable("options", request.options);
        arguments.putString("placement", request.placement.name());
        arguments.putInt("bt", request.code);
        arguments.putBoolean("banner", request.fromBanner);
        activity.startActivity(new Intent(activity, AppBrainActivity.class).putExtras(arguments));
    }

    /** Shows the SDK's offer wall in its activity. */
    public static void launchOfferWall(Activity activity) {
        activity.startActivity(new Intent(activity, AppBrainActivity.class).putExtra("screen", "offerwall"));
    }

    /** Opens the app's page in the store, with the ad's tracking parameters as the referrer. */
    public static void openStore(Context context, String packageName, String referrer) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName
                + "&referrer=" + Uri.encode(referrer)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "Sorry, there was an error starting Google Play.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /** The tag as it goes into an ad's parameters; null when there is none. */
    public static String sanitizeTag(String tag) {
        return TextUtils.isEmpty(tag) ? null : tag;
    }
}
