package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.appbrain.AppBrainActivity;

/**
 * Opens what the SDK's ads lead to: an app's page in the store, or one of its overlay screens. A
 * screen's arguments name it ("interstitial" or "offerwall", by the options' type) and carry the
 * options, the id of the listener that hears of the screen's opening and closing ("aid"), where
 * the show came from and a clicked banner's design code. A dialog screen type opens the screen in
 * a dialog over the activity, any other in AppBrainActivity.
 */
public final class AdLauncher {
    /** The screen type that shows the screen in a dialog over the app's activity. */
    public static final int SCREEN_TYPE_DIALOG = 2;

    private AdLauncher() { }

    public static void launch(Activity activity, LaunchRequest request) {
        InterstitialOptions options = request.options;
        Bundle arguments = new Bundle();
        arguments.putString("screen", options.type == InterstitialOptions.OFFERWALL ? "offerwall" : "interstitial");
        arguments.putSerializable("options", options);
        arguments.putInt("aid", AdEventDispatcher.registerEvent(request.listener));
        arguments.putString("placement", request.placement.name());
        arguments.putInt("bt", request.code);
        arguments.putBoolean("banner", request.fromBanner);
        if (options.screenType == SCREEN_TYPE_DIALOG) {
            AppBrainDialogFragment fragment = new AppBrainDialogFragment();
            fragment.setArguments(arguments);
            fragment.show(activity.getFragmentManager(), "appbrain.internal.dialog");
        } else {
            AppBrainActivity.d(activity, arguments);
        }
    }

    /** The dialog dims the app's screen around the screen's card. */
    public static void prepareDialog(AdDialog dialog) {
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(0.6f);
    }

    /** Shows the SDK's offer wall in its activity. */
    public static void launchOfferWall(Activity activity) {
        activity.startActivity(new Intent(activity, AppBrainActivity.class).putExtra("screen", "offerwall"));
    }

    /**
     * Opens the app's page in the store, with the ad's tracking parameters as the referrer, and
     * logs the install click with where it came from (source).
     */
    public static void openStore(Context context, String packageName, String source, String referrer) {
        EventLoggerHolder.logger.onInstallClick(packageName, source, referrer);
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
