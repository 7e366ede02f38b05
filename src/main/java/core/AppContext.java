package core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's store page.
 */
public final class AppContext {
  private AppContext() { }

  /**
   * Opens the market page of packageName with referrer as the install referrer. Works from any
   * context (the activity starts in a new task); nothing happens when no store is installed.
   */
  public static void openStore(Context context, String packageName, String referrer) {
    Intent intent = new Intent(Intent.ACTION_VIEW,
        Uri.parse("market://details?id=" + packageName + "&referrer=" + Uri.encode(referrer)));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException ignored) {
    }
  }
}
