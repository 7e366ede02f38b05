/*
 * Opens the offer wall through AdLauncher from the launcher activity, then starts the resulting
 * AppBrainActivity. The test waits for its WebView to load the ad server's page and calls the
 * "appbrain" JavaScript bridge as the page would. It checks the showable offers, the store intent
 * for a click, and that closing finishes the activity. The impression sent with "ai" must then
 * reflect the calls made.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import app.ads3.AdOptions;
import app.catalog.AdPlacement;
import app.catalog.Catalog;
import app.catalog.CatalogBuilder;
import app.catalog.ImpReport;
import app.gallery2.GalleryBrowseActivity;
import app.greeting.ReportConfigBuilder;

import com.appbrain.AppBrainActivity;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.AdServer;
import stubs.GalleryServer;
import stubs.PingServer;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

  @After
  public void clearServerSetting() {
    System.clearProperty(ReportConfigBuilder.SERVER_PROPERTY);
  }

  /** What the offer-wall page hands the bridge: a gzipped Catalog in Base64. */
  private static String impressionParams() throws Exception {
    CatalogBuilder builder = Catalog.newBuilder();
    builder.copyOnWrite();
    Catalog catalog = (Catalog) builder.instance;
    catalog.bits |= 1;
    catalog.title = "wall-7";
    catalog.tags = y5.y_2.m(catalog.tags);
    // The first entry is the test's own package, which the package manager reports as installed,
    // so "offer-installed" is expected to be filtered out.
    catalog.tags.add("com.appspot.swisscodemonkeys.greeting");
    catalog.tags.add("com.example.puzzle");
    catalog.keywords = y5.y_2.m(catalog.keywords);
    catalog.keywords.add("offer-installed");
    catalog.keywords.add("offer-puzzle");
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Closing the gzip stream in try-with-resources writes its trailer before the bytes are read.
    try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
      gzip.write(builder.build().toByteArray());
    }
    return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
  }

  /** The offer wall loads the ad server's page with the bridge "appbrain"; the page's calls hand
   * it the offers that are not installed, open a clicked app's store page and close it, and the
   * impression goes out with "ai". */
  @Test
  public void offerWallPageUsesTheBridgeAndSendsItsImpression() throws Exception {
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    PingServer.register(GalleryServer.httpServer());
    AdServer ads = AdServer.register(GalleryServer.httpServer());
    GalleryBrowseActivity activity = Robolectric.buildActivity(GalleryBrowseActivity.class).setup().get();
    AdOptions options = new AdOptions();
    options.type = InterstitialOptions.OFFERWALL;
    AdLauncher.launch(activity, new LaunchRequest(new InterstitialOptions(options), AdPlacement.DIRECT));
    // launch does not open the wall itself; it starts an activity whose intent names the
    // "offerwall" screen.
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals("offerwall", started.getStringExtra("screen"));

    ActivityController<AppBrainActivity> controller = Robolectric.buildActivity(AppBrainActivity.class, started).setup();
    WebPageHost page = (WebPageHost) controller.get().presenter.screen;
    WebView webView = page.webView;
    long deadline = System.currentTimeMillis() + 10000;
    // The page URL is loaded asynchronously, so the main looper is idled for up to 10 seconds
    // until one appears.
    while (shadowOf(webView).getLastLoadedUrl() == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals(GalleryServer.baseUrl() + "/offerwall/?pkg=com.appspot.swisscodemonkeys.greeting&placement=DIRECT",
        shadowOf(webView).getLastLoadedUrl());
    OfferWallBridge bridge = (OfferWallBridge) shadowOf(webView).getJavascriptInterface("appbrain");

    bridge.setImpressionParams(impressionParams());
    shadowOf(Looper.getMainLooper()).idle();
    // Only the offer whose package is not installed remains.
    assertEquals("[\"offer-puzzle\"]", bridge.getShowableOffers());
    // The visible index 4 and the click are read back from the impression report as value 4,
    // offerIds and appIndex.
    bridge.setVisibleAppIndex(4);
    bridge.appClicked("ref-puzzle", "com.example.puzzle", "games", "1", 1);
    shadowOf(Looper.getMainLooper()).idle();
    Intent store = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals("market://details?id=com.example.puzzle&referrer=ref-puzzle", store.getDataString());

    bridge.close();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(controller.get().isFinishing());
    // The "ai" request is awaited only after the activity is paused.
    controller.pause();
    AdServer.Request request = ads.take("ai", 10);
    ImpReport sent = (ImpReport) ImpReport.defaultInstance.h().parseFrom(request.body);
    assertEquals("wall-7", sent.title);
    assertEquals("com.example.puzzle", sent.offerIds.get(0));
    assertEquals(1, sent.appIndex);
    assertEquals(4, sent.value);
    assertTrue(sent.complete);
    assertTrue(sent.timeInOffer >= 0);
  }
}
