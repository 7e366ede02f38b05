/*
 * JavaScript bridge that an offer wall web page in an activity calls. In state 1 the page asks for
 * showable offers. The call waits up to 2300 ms for offers, writes the offer ids and app index
 * into the impression builder and returns a JSON array of app ids, or "false". The state then
 * moves to 2. sendImpression moves it to 3 and sends the built report once; state 4 turns tracking
 * off. Calls that affect the UI are posted to the main thread as tasks.
 */
package app.ads2;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.OfferWallAppClick;
import app.ads3.AdType;
import app.catalog.ImpReport;
import app.catalog.ImpReportBuilder;
import app.greeting.BackgroundExecutor2;
import app.greeting.UiUtils;
import app.proto.AbstractProtoList;
import app.proto.MessageParser;
import app.proto.ProtoList;
import com.appbrain.KeepClass;

import java.util.List;

import org.json.JSONArray;

public final class OfferWallBridge implements KeepClass {
  public final Activity activity;
  public final boolean timed;
  public final long createdTime;
  public final ScreenCallbacks options;
  public long showStartTime;
  public final ImpReportBuilder impressionBuilder = ImpReport.newBuilder();
  /**
   * volatile because bridge methods run on a WebView thread while the posted tasks run on the main
   * thread.
   */
  public volatile int state = 1;
  public final AdType adIdInfo;
  /**
   * Read under the StateHolder.class monitor, which getShowableOffers waits on until this is
   * non-null.
   */
  public StateHolder offers = null;

  public OfferWallBridge(Activity screenScreenActivity, boolean timed, ScreenCallbacks options, AdType adIdInfo) {
    activity = screenScreenActivity;
    this.options = options;
    this.timed = timed;
    this.adIdInfo = adIdInfo;
    createdTime = SystemClock.elapsedRealtime();
  }

  @JavascriptInterface
  public void close() {
    new EventLog(13, "js_close").send();
    UiUtils.postToMain(new ImpSessionTask(this, 1));
  }

  @JavascriptInterface
  public void debugLog(String msg) {
    EventLog event = new EventLog(13, "js_msg");
    event.setMessage(msg);
    event.send();
  }

  @JavascriptInterface
  public String getShowableOffers() {
    int type = state;
    // Any state other than 1 logs the state it found and returns "false" without touching the
    // report.
    if (type != 1) {
      EventLog wrongStateEvent = new EventLog(13, "report_wrongstate");
      wrongStateEvent.setMessage("getShowableOffers where state was " + type + " instead of starting");
      wrongStateEvent.send();
      return "false";
    }
    long startTime = SystemClock.elapsedRealtime();
    StateHolder stateHolder;
    synchronized (StateHolder.class) {
      // The remaining time is recomputed after each wakeup or interrupt, so waiting ends only when
      // offers arrive or 2300 ms have passed. For example, a wakeup at 1000 ms waits a further
      // 1300 ms.
      while (offers == null) {
        long remainingTime = 2300 + startTime - SystemClock.elapsedRealtime();
        if (remainingTime <= 0) {
          break;
        }
        try {
          StateHolder.class.wait(remainingTime);
        } catch (InterruptedException interruptedException) {
          // keep waiting until the deadline has passed
        }
      }
      stateHolder = offers;
    }
    long endTime = SystemClock.elapsedRealtime();
    String logMessage = "showable wait, available: " + (stateHolder != null);
    EventLog waitEvent = new EventLog(13, logMessage);
    waitEvent.setCount(1, (int) (endTime - startTime));
    waitEvent.send();
    int sinceCreated = (int) (SystemClock.elapsedRealtime() - createdTime);
    EventLog selectionEvent = new EventLog(13, "report_sel_new");
    selectionEvent.setCount(1, sinceCreated);
    selectionEvent.send();
    SettingsManager.incrementCount("ow_imp");
    String resultString;
    // With enabled offers, the item ids are appended to offerIds, copied into a mutable list first
    // if needed. The app index is stored under bit 0x20.
    if (stateHolder != null && stateHolder.enabled) {
      List offerList = (List) stateHolder.items;
      impressionBuilder.ensureMutable();
      ImpReport report = (ImpReport) impressionBuilder.message;
      ProtoList offerIds = report.offerIds;
      if (!((AbstractProtoList) offerIds).isModifiable()) {
        report.offerIds = MessageParser.mutableCopy(offerIds);
      }
      proto.BinaryData.addAll(offerList, report.offerIds);
      int appIndex = stateHolder.count;
      impressionBuilder.ensureMutable();
      ImpReport indexedReport = (ImpReport) impressionBuilder.message;
      indexedReport.bitField |= 0x20;
      indexedReport.appIndex = appIndex;
      JSONArray resultArray = new JSONArray();
      for (String appId : (List<String>) stateHolder.pending) {
        resultArray.put(appId);
      }
      resultString = resultArray.toString();
    } else {
      // Without usable offers, the report records an "ALL" marker and the page receives "false".
      new EventLog(13, "returning_all").send();
      impressionBuilder.ensureMutable();
      ImpReport report = (ImpReport) impressionBuilder.message;
      ProtoList offerIds = report.offerIds;
      if (!((AbstractProtoList) offerIds).isModifiable()) {
        report.offerIds = MessageParser.mutableCopy(offerIds);
      }
      report.offerIds.add("ALL");
      resultString = "false";
    }
    // showStartTime starts the display duration that timed walls report in sendImpression.
    showStartTime = SystemClock.elapsedRealtime();
    state = 2;
    // An untimed wall sends its impression as soon as offers are selected; a timed wall waits so
    // it can report how long it was shown.
    if (!timed && isImpressionValid()) {
      BackgroundExecutor2.execute(new ImpSessionTask(this, 0));
    }
    return resultString;
  }

  @JavascriptInterface
  public void appClicked(String adText, String packageName, String category, String rank, int appIndex) {
    EventLog clickEvent = new EventLog(13, "click");
    clickEvent.setMessage(packageName + " " + adText);
    clickEvent.send();
    UiUtils.postToMain(new OfferWallAppClick(this, adText, packageName, category, rank, appIndex));
  }

  @JavascriptInterface
  public boolean openInBrowser(String url) {
    boolean failed = !BrowserLauncher.launch(activity, Uri.parse(url));
    return failed;
  }

  @JavascriptInterface
  public void setImpressionParams(String params) {
    long currentTime = SystemClock.elapsedRealtime();
    // The timestamp is taken on the calling thread, before the task is queued on the main thread.
    UiUtils.postToMain(new ImpTask(this, params, currentTime, 0));
  }

  @JavascriptInterface
  public void setVisibleAppIndex(int index) {
    UiUtils.postToMain(new AppIndexTask(this, index));
  }

  @JavascriptInterface
  public void showOfferWall() {
    UiUtils.postToMain(new ImpSessionTask(this, 2));
  }

  public final void sendImpression() {
    int currentState = state;
    // Nothing is sent before offers have been selected.
    if (currentState == 1) {
      return;
    }
    // The check and the move to state 3 happen under one lock, so concurrent calls send at most
    // one report; later calls log "imp_wrongstate".
    synchronized (this) {
      if (!isImpressionValid()) {
        return;
      } else if (state == 3) {
        EventLog event = new EventLog(13, "imp_wrongstate");
        event.setMessage("sendImpression where state was " + state + " suggest param present: " + ((((ImpReport) impressionBuilder.message).bitField & 2) == 2));
        event.send();
        return;
      } else {
        state = 3;
      }
    }
    long displayDuration;
    if (timed) {
      // The duration is -1 when showStartTime was never set; otherwise it is the elapsed time, for
      // example 13500 - 10000 = 3500 ms.
      if (showStartTime > 0) {
        displayDuration = SystemClock.elapsedRealtime() - showStartTime;
      } else {
        displayDuration = -1;
      }
      impressionBuilder.ensureMutable();
      ImpReport report = (ImpReport) impressionBuilder.message;
      report.bitField |= 4;
      report.timeInOffer = displayDuration;
      EventLog event = new EventLog(13, "imp_send");
      event.setCount(1, (int) displayDuration);
      event.send();
    } else {
      new EventLog(13, "imp_send_notime").send();
    }
    new LoadConfigTask((ImpReport) impressionBuilder.build()).execute(new Void[0]);
  }

  /**
   * An impression is valid only when tracking is on, bit 2 is set and the title is neither "error"
   * nor "nosend".
   */
  public final boolean isImpressionValid() {
    return state != 4
        && (((ImpReport) impressionBuilder.message).bitField & 2) == 2
        && !"error".equals(((ImpReport) impressionBuilder.message).title)
        && !"nosend".equals(((ImpReport) impressionBuilder.message).title);
  }

  public void setNoTracking() {
    state = 4;
  }

  @JavascriptInterface
  public void startDebugLog() {
    AppLog.startSession("Started from javascript");
  }

  @JavascriptInterface
  public int getSdkVersion() {
    return 201;
  }

  @JavascriptInterface
  public String getAdIdString() {
    AdType maybeAdId = adIdInfo;
    // Returns an empty string when no AdType was given, otherwise the enum constant's name.
    return maybeAdId == null ? "" : maybeAdId.name();
  }
}
