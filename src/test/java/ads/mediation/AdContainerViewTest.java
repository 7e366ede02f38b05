/*
 * Starts the app's launcher activity, found through the package manager's launch intent, with the
 * gallery and ping stubs behind the server property. Preferences for the key "search" give the
 * slot its provider config and its settings, and they are committed before the slot is created.
 * The slot is added to the content view, and the main looper is idled until the slot gains a child
 * or 10 seconds pass.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import app.greeting.ReportConfigBuilder;

import bannerads.BannerAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.GalleryServer;
import stubs.PingServer;

/**
 * The app's configurable ad slot in the launcher's screen: its provider config ("scmpconf_<key>")
 * picks a provider by weight, and the one picked shows its ad view.
 */
@RunWith(RobolectricTestRunner.class)
public class AdContainerViewTest {

  @Test
  public void weightedProviderShowsItsAdView() throws Exception {
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    PingServer.register(GalleryServer.httpServer());
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    // The activity class comes from the launch intent's component, so the test follows whichever
    // activity the package declares as its launcher.
    Activity activity = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    // The mediation provider has all the weight; the SDK banner provider none.
    PreferenceManager.getDefaultSharedPreferences(activity).edit()
        .putString("scmpconf_search", "{\"type\":\"Multi\",\"pw\":[1,0],\"pconf\":["
            + "{\"type\":\"mediation\",\"id\":\"admob-unit\"},{\"type\":\"appbrain_banner\",\"id\":\"BANNER\"}]}")
        .putString("scmset_search", "{\"refresh\":60,\"height\":50}")
        .commit();

    AdContainerView slot = AdContainerView.create(activity, "search");
    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(slot);
    // Each round runs the main looper's queued work and sleeps 20 ms, so the slot's asynchronous
    // load can add its view.
    for (long end = System.currentTimeMillis() + 10000; slot.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }

    // Exactly one child: the provider with weight 1, whose id admob-unit becomes the banner's ad
    // unit id; the provider with weight 0 does not show.
    assertEquals(1, slot.getChildCount());
    assertTrue(slot.getChildAt(0) instanceof BannerAdView);
    assertEquals("admob-unit", ((BannerAdView) slot.getChildAt(0)).adUnitId);
  }
}
