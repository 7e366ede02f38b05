package overlay;

import android.app.Activity;
import android.content.Intent;

import app.ads3.InterstitialListener;

import com.appbrain.AppBrainActivity;

/**
 * Opens a link in the SDK's redirect screen, which follows it to where it leads.
 */
public final class OverlayLauncher {

    public static void open(Activity activity, String url, int flags, InterstitialListener listener) {
        Intent intent = new Intent(activity, AppBrainActivity.class);
        intent.putExtra("screen", "redirect");
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
