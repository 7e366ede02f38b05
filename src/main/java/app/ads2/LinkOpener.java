package app.ads2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.appbrain.AppBrainActivity;

/**
 * Opens a link from one of the SDK's ads or alerts: a store link in the store, a web address
 * through the redirect screen, which follows it to where it leads.
 */
public final class LinkOpener {
    private LinkOpener() { }

    public static void open(Activity activity, String url, int source) {
        if (!isStoreLink(url) && UrlFilter.accepts(url)) {
            Bundle arguments = new Bundle();
            arguments.putString("screen", "redirect");
            arguments.putString("url", url);
            AppBrainActivity.d(activity, arguments);
        } else {
            openDirect(activity, url);
        }
    }

    public static boolean isStoreLink(String url) {
        return url.startsWith("market://") || url.startsWith("https://play.google.com/store/apps/details");
    }

    /** Opens the address in the app that handles it; nothing happens when none does. */
    public static void openDirect(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            AppContext.logWarning("No app opens " + url);
        }
    }
}
