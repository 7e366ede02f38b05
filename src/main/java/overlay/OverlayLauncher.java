package overlay;

import android.app.Activity;
import android.os.Bundle;

import app.ads2.AdEventDispatcher;
import app.ads3.InterstitialListener;

import com.appbrain.AppBrainActivity;

/**
 * Opens a link in the SDK's redirect screen, which follows it to where it leads; the listener
 * hears of the screen's opening and closing.
 */
public final class OverlayLauncher {

    public static void open(Activity activity, String url, int flags, InterstitialListener listener) {
        Bundle arguments = new Bundle();
        arguments.putString("screen", "redirect");
        arguments.putString("url", url);
        arguments.putInt("aid", AdEventDispatcher.registerEvent(listener));
        AppBrainActivity.d(activity, arguments);
    }
}
