/*
 * Greeting-app panel that adds nothing to BasePanel; it passes the activity, interstitial
 * callbacks and preview helper straight to the base constructor.
 */
package app.greeting2;

import android.app.Activity;

import app.gallery2.InterstitialHolder;

import app.wallpaper.BasePanel;

public final class GreetingPanel extends BasePanel {
  public GreetingPanel(Activity activity, InterstitialHolder callbacks, GreetingPreviewHelper previewHelper) {
    super(activity, callbacks, previewHelper);
  }
}
