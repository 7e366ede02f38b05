/*
 * Turns a loaded task result into a banner and hands it to the wrapped callback, passing null when
 * the result is null, no ad can be chosen or no WebView is created. When the catalog has no
 * summary, chooseAd makes a weighted random pick among the tagged packages that are not installed,
 * and the ad is rendered by a CardViewFactory whose renderer index comes from the config or from a
 * random fallback. When the catalog has a summary, that HTML is loaded into a WebView with a
 * JavaScript bridge, and the WebView is wrapped in a WebViewPage. The KeyValueStore on the result
 * is updated with each chosen tag, so it carries state from one load to the next.
 */
package app.ads2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.webkit.WebView;

import app.catalog.Catalog;
import app.catalog.EventLogBuilder;
import app.catalog.Record;
import app.greeting.RandomHolder;
import app.greeting.ResultCallback;
import app.greeting.UiUtils;
import app.holder.ParamBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

/**
 * Builds the banner for a loaded ad result.
 */
public final class BannerLoader implements ResultCallback {
  /**
   * Receives the built banner, or null, exactly once per onResult call that completes.
   */
  public final ResultCallback callback;
  public final Context context;
  public final AdConfig config;

  public BannerLoader(ContextThemeWrapper context, AdConfig config, ResultHandler callback) {
    this.callback = callback;
    this.context = context;
    this.config = config;
  }

  @Override
  public void onResult(Object loaded) {
    TaskResult result = (TaskResult) loaded;
    BaseCardBuilder banner = null;
    if (result != null) {
      Catalog catalog = result.payload;
      if (!catalog.hasSummary()) {
        KeyValueStore store = result.owner;
        // The value is -1 when no uninstalled, non-repeated ad exists or when the weighted draw
        // lands on no index.
        int chosenIndex = chooseAd(catalog, store);
        AdItem adItem = null;
        if (chosenIndex >= 0) {
          adItem = new AdItem(catalog, chosenIndex);
        }
        if (adItem != null) {
          // The ad counts as having a description when its imageUrl is non-empty.
          boolean hasDescription = !TextUtils.isEmpty(adItem.imageUrl);
          int rendererIndex = config.variantIndex;
          // Arrays.binarySearch is only correct if needingDescription is sorted ascending.
          boolean needsDescription =
              Arrays.binarySearch(BannerStyles.needingDescription, rendererIndex) >= 0;
          // Pick another renderer when the configured one is out of range or does not fit the ad.
          if (rendererIndex < 0 || rendererIndex >= 4 || (needsDescription && !hasDescription)) {
            // For an ad without an image URL, only indices missing from needingDescription remain;
            // nextInt throws on an empty list, so at least one of 0..3 must be absent from that
            // table.
            ArrayList<Integer> candidates = new ArrayList<Integer>();
            for (int i = 0; i < 4; i++) {
              if (hasDescription || Arrays.binarySearch(BannerStyles.needingDescription, i) < 0) {
                candidates.add(i);
              }
            }
            rendererIndex = candidates.get(RandomHolder.random.nextInt(candidates.size()));
          }
          CardKind style;
          // After the fallback, rendererIndex is always within 0..3, so the default branch cannot
          // be reached.
          switch (rendererIndex) {
            case 0:
              style = new CardKind(1, 0);
              break;
            case 1:
              style = new CardKind(0, 0);
              break;
            case 2:
              style = new CardKind(3, null);
              break;
            case 3:
              style = new CardKind(2, 0);
              break;
            default:
              throw new IllegalStateException(
                  "Invalid index for SingleAppBannerRenderer: " + rendererIndex);
          }
          // The configured colour index is used only for styles that report enabled; all others
          // get 0.
          int styleValue = style.enabled ? config.colorIndex : 0;
          banner = new CardViewFactory(context, rendererIndex, styleValue, style, config, adItem);
        }
      } else {
        WebView webView = app.greeting.CrashReportStore.createWebView(context);
        if (webView != null) {
          app.greeting.CrashReportStore.setUpWebView(webView);
          webView.loadData(catalog.summary, "text/html", "UTF-8");
          // The bridge is visible to the page's scripts under the name "appbrain".
          webView.addJavascriptInterface(new OfferWallBridge(UiUtils.findActivity(
              context), false, new BridgeListener(context,
              config), config.offer), "appbrain");
          // The id and tag parameters are added only when an offer is configured, and tag only
          // when sanitizeTag returns non-null.
          ParamBuilder url = new ParamBuilder(16);
          if (config.offer != null) {
            url.appendParam("id", String.valueOf(config.offer.id));
            String str = AdLauncher.sanitizeTag(config.tag);
            if (str != null) {
              url.appendParam("tag", str);
            }
          }
          banner = new WebViewPage(webView, catalog.title + url.toString() + "&html=1");
        }
      }
    }
    this.callback.onResult(banner);
  }

  /**
   * Returns the index of a catalog tag chosen with probability proportional to its weight in
   * counts, or -1. It also writes the chosen tag into store.name.
   */
  private int chooseAd(Catalog catalog, KeyValueStore store) {
    int chosenIndex = -1;
    ArrayList<Integer> notInstalledAdIndices = new ArrayList<Integer>();
    for (int i = 0; i < catalog.tags.size(); i++) {
      String adTag = (String) catalog.tags.get(i);
      // The tag remembered from the previous pick is skipped, so the same store never gets the
      // same ad twice in a row.
      if (!adTag.equals(store.name)) {
        PackageInfo pi = null;
        try {
          // NameNotFoundException leaves pi null, so the package counts as not installed. Any
          // other Throwable also leaves pi null, after a ping carrying the error message is sent
          // when an app context exists.
          pi = app.core.AppContext.getContext().getPackageManager().getPackageInfo(adTag, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        } catch (Throwable e) {
          if (app.core.AppContext.context != null) {
            PingScheduler scheduler = PingScheduler.getInstance();
            EventLogBuilder pingBuilder = PingScheduler.createPingBuilder(4);
            String message = e.getMessage() != null ? e.getMessage() : e.toString();
            pingBuilder.copyOnWrite();
            Record record = (Record) pingBuilder.instance;
            Objects.requireNonNull(message);
            record.bitField |= 0x10;
            record.label_ = message;
            scheduler.sendPing(pingBuilder);
          }
        }
        if (pi == null) {
          notInstalledAdIndices.add(i);
        }
      }
    }
    if (!notInstalledAdIndices.isEmpty()) {
      int usableAdCount = 0;
      for (Integer value : notInstalledAdIndices) {
        // The total weight must be positive, because nextInt throws for a bound of zero or less.
        usableAdCount += ((y5.z_2) catalog.counts).i(value);
      }
      int randomAd = RandomHolder.random.nextInt(usableAdCount);
      for (Iterator<Integer> it = notInstalledAdIndices.iterator(); it.hasNext(); ) {
        chosenIndex = it.next();
        // Subtract the weights until the value drops below 0; the index reached then is the
        // chosen one.
        randomAd -= ((y5.z_2) catalog.counts).i(chosenIndex);
        // Example: with weights 2, 3 and 5 and a draw of 4, the value goes 4-2=2, then 2-3=-1, so
        // the second candidate is chosen.
        if (randomAd < 0) {
          break;
        }
      }
      if (randomAd >= 0) {
        return -1;
      }
      // Remembering the pick here is what makes the next call skip it.
      store.name = (String) catalog.tags.get(chosenIndex);
    }
    return chosenIndex;
  }
}
