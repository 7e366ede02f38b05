package app.ads2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.greeting.BackgroundExecutor2;
import app.greeting.ConfigReader;
import app.greeting.IoUtil;
import app.greeting.LazyValue;
import app.greeting.PlatformCompat2;

import java.util.Arrays;
import java.util.List;

/**
 * The offer-wall screen: the ad server's offer-wall page in a WebView, with the JavaScript bridge
 * "appbrain" (OfferWallBridge) that hands the page the offers and reports its impression. The
 * page's address is made off the main thread (DelayedRunnable 0) and then loaded (1).
 */
public class WebPageHost extends OverlayPresenter implements ScreenCallbacks, ConfigReader {
    public final LazyValue urlSource = new LazyValue(this);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WebView webView;
    public long startTime;
    /** Logged with each of the page's events: the screen's type and screen type. */
    public List logExtra;
    public OfferWallBridge bridge;
    public InterstitialOptions options;
    public String placement;

    public WebPageHost(OfferWallHost host) {
        super(host);
    }

    @Override
    public String getTag() {
        return "offerwall";
    }

    @Override
    public View createView(Bundle arguments, Bundle savedState) {
        options = (InterstitialOptions) arguments.getSerializable("options");
        placement = arguments.getString("placement");
        startTime = SystemClock.elapsedRealtime();
        logExtra = Arrays.asList(options.type, options.screenType);
        webView = new WebView(host.getActivity());
        // The card around the page wraps its content, so the page asks for a height of its own.
        webView.setMinimumHeight(IoUtil.dpToPx(360.0f));
        PlatformCompat2.getInstance().enableJavascript(webView);
        webView.setWebChromeClient(new LoggingChromeClient(this));
        webView.setWebViewClient(new WebViewClient());
        bridge = new OfferWallBridge(host.getActivity(), true, this, options.adId);
        webView.addJavascriptInterface(bridge, "appbrain");
        BackgroundExecutor2.execute(() -> {
            new DelayedRunnable(this, 0).run();
            handler.post(new DelayedRunnable(this, 1));
        });
        return webView;
    }

    /** The offer-wall page's address on the ad server, with the app, the ad id and the placement. */
    @Override
    public Object get() {
        StringBuilder url = new StringBuilder(ServerConfigs.offerwallEndpoints.toString());
        url.append("?pkg=").append(host.getActivity().getPackageName());
        if (options.adId != null) {
            url.append("&adid=").append(options.adId.name());
        }
        if (placement != null) {
            url.append("&placement=").append(placement);
        }
        return url.toString();
    }

    /** Logs one of the page's events with the time since the screen started. */
    public static void loadHandler(WebPageHost page, String message) {
        EventLog log = new EventLog(13, message);
        log.addValues(page.logExtra);
        log.setCount(1, (int) (SystemClock.elapsedRealtime() - page.startTime));
        log.send();
    }

    /** The page clicked one of its apps. */
    @Override
    public void onStart() {
        AdEventDispatcher.reportStatus(getAdId(host), AdStatus.AD_CLICKED);
    }

    /** The page closed itself. */
    @Override
    public void onStop() {
        close();
    }

    /** The page asked for the offer wall, which it is already. */
    @Override
    public void onClose() {
        AppContext.log("AdJavaScriptInterface.showOfferWall() called from offerwall");
    }

    /** The impression goes out when the screen goes away. */
    @Override
    public void onPause() {
        if (host.isAttached()) {
            bridge.sendImpression();
        }
    }

    @Override
    public void onDestroy() {
        webView.destroy();
    }
}
