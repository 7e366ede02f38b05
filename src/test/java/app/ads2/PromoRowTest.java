/*
 * Drives the launcher under Robolectric with promotions and a slot config written into default
 * shared preferences, then inspects and taps the row that lands in its search-ad frame. showRow
 * does the setup every test shares and polls until the row appears. openRedirectScreen builds on
 * showRow and hands the two overlay tests a redirect screen whose first address it has already
 * checked. Static caches outlive a test, so forgetPromotions clears them after each one.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.mediation.AdContainerView;
import ads.mediation.ConfigCache;

import app.greeting.ReportConfigBuilder;

import com.appbrain.AppBrainActivity;
import com.appspot.swisscodemonkeys.greeting.R;

import interstitial.PromoRepository;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.GalleryServer;

/**
 * The app-promotion row in the launcher's ad slot, from a slot config of the plugin type
 * "app_icons": up to two promoted apps that are not installed, then the "more" button; a tap on
 * an app opens its store page, or with an overlay address the SDK's redirect screen, one on "more"
 * the offer wall.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoRowTest {

  /**
   * Runs after each test because PromoRepository.INSTANCE and the ConfigCache providers are static
   * and would otherwise carry one test's promotions and providers into the next.
   */
  @After
  public void forgetPromotions() {
    PromoRepository.INSTANCE = null;
    ConfigCache.instance.providers.clear();
  }

  /**
   * Set by showRow; the tests read the activities this launcher starts from its shadow.
   */
  private Activity launcher;

  /** Starts the launcher with the given promotions and returns the row in its ad slot. */
  private ViewGroup showRow(String apps) throws Exception {
    // The server address property must hold the address from GalleryServer.start() before the
    // launcher reads it.
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    // commit rather than apply, so both values are written before the launcher starts and reads
    // them; apply writes to disk asynchronously.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("scm_promotions", "{\"apps\":[" + apps + "]}")
        .putString("scmpconf", "{\"type\":\"app_icons\"}")
        .commit();
    // Cleared again after the new config is written, so no provider made from an earlier config is
    // reused.
    ConfigCache.instance.providers.clear();
    // Marks com.example.installed as installed, which is why the row skips the first promoted
    // entry in the tests.
    PackageInfo installed = new PackageInfo();
    installed.packageName = "com.example.installed";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
    // The launcher is whichever activity the launch intent names, so its class is loaded by name
    // rather than referenced directly.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    launcher = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

    // The launcher's search ad finds no fill and its fallback slot shows the row.
    ViewGroup adFrame = launcher.findViewById(R.id.search_ad);
    // Polls for up to 10 s, idling the main looper every 20 ms, until the frame's first child is
    // an AdContainerView with at least one child; on timeout the test goes on and fails on the
    // lookups or asserts below.
    for (long end = System.currentTimeMillis() + 10000; !(adFrame.getChildAt(0) instanceof AdContainerView
        && ((ViewGroup) adFrame.getChildAt(0)).getChildCount() > 0) && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    // The row is the container's first child.
    return (ViewGroup) ((ViewGroup) adFrame.getChildAt(0)).getChildAt(0);
  }

  @Test
  public void appIconsSlotShowsTwoAppsNotInstalledAndOpensAStorePageOrTheOfferWall() throws Exception {
    // Of four entries the installed one is dropped and only two of the other three fit, so Third
    // never shows.
    ViewGroup tiles = showRow("{\"pkg\":\"com.example.installed\",\"name\":\"Installed\"},"
        + "{\"pkg\":\"com.example.first\",\"name\":\"First\"},"
        + "{\"pkg\":\"at/second\",\"name\":\"Second\"},"
        + "{\"pkg\":\"com.example.third\",\"name\":\"Third\"}");
    // Two app tiles plus the More apps button.
    assertEquals(3, tiles.getChildCount());
    // Each app tile is a LinearLayout whose second child is the name label.
    assertEquals("First", ((TextView) ((LinearLayout) tiles.getChildAt(0)).getChildAt(1)).getText().toString());
    assertEquals("Second", ((TextView) ((LinearLayout) tiles.getChildAt(1)).getChildAt(1)).getText().toString());
    assertEquals("More apps", ((Button) ((RelativeLayout) tiles.getChildAt(2)).getChildAt(0)).getText().toString());

    // The tile for the entry listed as at/second must open the store page of
    // com.example.studio.second; the URL-encoded referrer decodes to utm_source=<launcher
    // package>&utm_medium=scmref&utm_campaign=scmfeatv2.
    tiles.getChildAt(1).performClick();
    Intent opened = shadowOf(launcher).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    String link = opened.getData().toString();
    assertTrue(link, link.startsWith("market://details?id=com.example.studio.second&referrer=utm_source%3D"
        + launcher.getPackageName() + "%26utm_medium%3Dscmref%26utm_campaign%3Dscmfeatv2"));

    // The More apps tile starts an activity whose screen extra is offerwall.
    tiles.getChildAt(2).performClick();
    assertEquals("offerwall", shadowOf(launcher).getNextStartedActivity().getStringExtra("screen"));
  }

  /** Taps a promoted app with an overlay address in the row; returns the redirect screen it starts. */
  private RedirectScreen openRedirectScreen() throws Exception {
    // The overlay address carries three placeholders: __CAMPAIGN__ is expected to become
    // scmfeatv2, __SRC__ the launcher's package and __TARGET__ the promoted package.
    ViewGroup tiles = showRow("{\"pkg\":\"com.example.first\",\"name\":\"First\","
        + "\"overlay\":\"https://click.example/c?cmp=__CAMPAIGN__&src=__SRC__&to=__TARGET__\"}");
    tiles.getChildAt(0).performClick();
    Intent started = shadowOf(launcher).getNextStartedActivity();
    assertEquals("redirect", started.getStringExtra("screen"));
    // The redirect screen is reached through the presenter of an AppBrainActivity built from the
    // started intent.
    RedirectScreen screen = (RedirectScreen)
        Robolectric.buildActivity(AppBrainActivity.class, started).setup().get().presenter.screen;
    // The first address the web view loads is the overlay with its placeholders filled in.
    assertEquals("https://click.example/c?cmp=scmfeatv2&src=" + launcher.getPackageName() + "&to=com.example.first",
        shadowOf(screen.webView).getLastLoadedUrl());
    return screen;
  }

  @Test
  public void overlayAppFollowsWebHopsInTheRedirectScreenAndOpensTheStoreLink() throws Exception {
    RedirectScreen screen = openRedirectScreen();
    WebViewClient client = shadowOf(screen.webView).getWebViewClient();
    Activity host = screen.host.getActivity();

    // An https hop returns false, so the web view loads it itself and no activity starts.
    assertFalse(client.shouldOverrideUrlLoading(screen.webView, "https://hop.example/next"));
    client.onPageStarted(screen.webView, "https://hop.example/next", null);
    assertNull(shadowOf(host).getNextStartedActivity());

    // A market link returns true: the screen opens it as an activity and then finishes its host.
    assertTrue(client.shouldOverrideUrlLoading(screen.webView, "market://details?id=com.example.first"));
    assertEquals("market://details?id=com.example.first", shadowOf(host).getNextStartedActivity().getDataString());
    assertTrue(host.isFinishing());
  }

  @Test
  public void redirectScreenWithNoStoreLinkOpensTheLastWebPageAfterTheLoadTimeout() throws Exception {
    RedirectScreen screen = openRedirectScreen();
    WebViewClient client = shadowOf(screen.webView).getWebViewClient();
    Activity host = screen.host.getActivity();

    // about:blank starts after the real hop; after the timeout the hop opens, not about:blank.
    client.onPageStarted(screen.webView, "https://hop.example/last", null);
    client.onPageStarted(screen.webView, "about:blank", null);
    // Nothing opens after 29 s of looper time; one more second reaches the 30 s mark and the last
    // web page opens.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
    assertNull(shadowOf(host).getNextStartedActivity());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals("https://hop.example/last", shadowOf(host).getNextStartedActivity().getDataString());
    assertTrue(host.isFinishing());
  }
}
