package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.greeting.ReportConfigBuilder;

import geometry.IntSize;

import interstitial.PromoRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.GalleryServer;

/**
 * The app-promotion row in the launcher's screen: up to two promoted apps that are not installed,
 * then the "more" button; a tap on an app opens its store page.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoRowTest {

  @After
  public void forgetPromotions() {
    PromoRepository.INSTANCE = null;
  }

  @Test
  public void rowShowsTwoAppsNotInstalledAndOpensTheTappedOnesStorePage() throws Exception {
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("scm_promotions", "{\"apps\":["
            + "{\"pkg\":\"com.example.installed\",\"name\":\"Installed\"},"
            + "{\"pkg\":\"com.example.first\",\"name\":\"First\"},"
            + "{\"pkg\":\"at/second\",\"name\":\"Second\"},"
            + "{\"pkg\":\"com.example.third\",\"name\":\"Third\"}]}")
        .commit();
    PackageInfo installed = new PackageInfo();
    installed.packageName = "com.example.installed";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Activity activity = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

    View row = new AppIconsConfig(activity).createView(activity, new IntSize(0, 0), null).getView();
    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(row);
    shadowOf(Looper.getMainLooper()).idle();

    ViewGroup tiles = (ViewGroup) row;
    assertEquals(3, tiles.getChildCount());
    assertEquals("First", ((TextView) ((LinearLayout) tiles.getChildAt(0)).getChildAt(1)).getText().toString());
    assertEquals("Second", ((TextView) ((LinearLayout) tiles.getChildAt(1)).getChildAt(1)).getText().toString());
    assertEquals("More apps", ((Button) ((RelativeLayout) tiles.getChildAt(2)).getChildAt(0)).getText().toString());

    tiles.getChildAt(1).performClick();
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    String link = opened.getData().toString();
    assertTrue(link, link.startsWith("market://details?id=com.example.studio.second&referrer=utm_source%3D"
        + activity.getPackageName() + "%26utm_medium%3Dscmref%26utm_campaign%3Dscmfeatv2"));
  }
}
