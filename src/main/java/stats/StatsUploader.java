/*
 * Buffers tracking events in memory, persists them to a private file and uploads them in batches
 * through a Tracker. The constructor reads intervals from shared preferences, restores events left
 * in the file by an earlier run, and posts itself to a dedicated handler thread. recordEvent
 * dedupes and samples events and hands accepted ones to that thread, where run decides on each
 * tick whether to store and then whether to send. A successful send clears the list and rewrites
 * the file with no events.
 */
package stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import app.ads2.DeviceInfoProvider;

import app.catalog.ClientInfo;

import app.core.AppContext;

import app.greeting.AppConfig;
import app.greeting.LruCache;
import app.greeting.RandomHolder;
import app.greeting.ReportConfigBuilder;
import app.greeting.TrackerOptionsBuilder;
import app.greeting.UpdateChecker;

import app.model.EmptyMessage;
import app.model.Item;
import app.model.PageConfig;
import app.model.PageConfigBuilder;
import app.model.PageInfo;
import app.model.PageList;

import app.ads3.Ids;

import app.tracking.Tracker;

import callbacks.Callback;

import tasks.PostTask;

import proto.AbstractProtoList;
import proto.BinaryData;
import proto.MessageBuilder;
import proto.MessageParser;
import proto.ProtoList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;

public final class StatsUploader implements Runnable {
  /**
   * Delay between ticks while events are pending, and the age after which pending events are
   * written to disk; preference t_storeinterval, default 10.
   */
  public int storeIntervalSeconds;
  /**
   * Minimum seconds between uploads unless the buffer overflows; preference t_sendinterval,
   * default 120.
   */
  public int sendIntervalSeconds;
  /**
   * More pending events than this forces a store and lets a send skip the interval checks; default
   * 200.
   */
  public int sendBufferSize;
  /** Sample rate read from the preferences. */
  public int sampleRate;

  public Tracker tracker;
  /**
   * All three hold SystemClock.elapsedRealtime values, so wall-clock changes do not affect
   * scheduling.
   */
  public volatile long lastSendTime;
  public volatile long lastStoreTime;
  public volatile long lastRequestTime;
  /**
   * Gate on persistEvents: cleared by each write and set again only after a successful upload, so
   * once the file is written, later stores do nothing until a send succeeds.
   */
  public boolean readyToStore;
  public final DeviceInfoProvider deviceInfo;

  /**
   * Events accepted but not yet uploaded, including those restored from the file at startup.
   */
  public final ArrayList<Item> pendingEvents;
  /**
   * Its map holds keys of events already seen; recordEvent checks it before sampling.
   */
  public final LruCache recentKeys;
  public final String prefix;
  /**
   * Runs this object and queued tasks one at a time on the "sts" thread.
   */
  public final Handler handler;

  public static final int DEFAULT_SAMPLE_RATE = 0;

  public StatsUploader() {
    tracker = null;
    lastSendTime = 0;
    lastStoreTime = 0;
    readyToStore = true;
    pendingEvents = new ArrayList<>();
    recentKeys = new LruCache(400, 1);
    prefix = "";
    deviceInfo = new DeviceInfoProvider(false);

    HandlerThread handlerThread = new HandlerThread("sts");
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());

    // Starting both at now means the first tick neither stores nor sends because of zeroed times,
    // and no send happens within 10 seconds of this.
    lastRequestTime = lastStoreTime = SystemClock.elapsedRealtime();
    // Intervals must be loaded before run is first posted, since run reads them.
    reloadConfig();

    // Try to read any events that haven't been sent in the last app launch
    try {
      // The file is parsed fully before addAll, so a corrupt or unreadable file adds nothing and
      // its exception is ignored.
      if ((new File(AppContext.getContext().getFilesDir(), "scm_log_temp_proto")).exists()) {
        FileInputStream fileInputStream =
            AppContext.getContext().openFileInput("scm_log_temp_proto");
        try {
          PageList pageList =
              (PageList) MessageParser.parseFrom(PageList.defaultInstance, fileInputStream);
          pendingEvents.addAll(pageList.items);
        } finally {
          fileInputStream.close();
        }
      }
    } catch (Exception ignored) {
    }

    // Starts the periodic store/send loop on the handler thread.
    handler.post(this);

    UpdateChecker.addPendingTask(
        new Callback(this, 8));
  }

  /**
   * Rebuilds the tracker and rereads the intervals; only the sample rate parse is guarded, so a
   * non-numeric interval value throws NumberFormatException out of here and out of the
   * constructor.
   */
  public final synchronized void reloadConfig() {
    // Create a tracker to send request to our backend.
    ReportConfigBuilder baseReportConfigBuilder =
        ReportConfigBuilder.of("https://tracker-b.example,https://tracker-c.example");
    baseReportConfigBuilder.options = new TrackerOptionsBuilder();
    baseReportConfigBuilder.path = "/api/stats?action=";
    baseReportConfigBuilder.serverKey = "server_" + prefix + "tracker";
    ReportConfigBuilder trackerReportConfigBuilder = baseReportConfigBuilder.build();

    tracker = new Tracker(trackerReportConfigBuilder);

    // Automatically flush events every N seconds when they are pending and send total
    // buffered events every M secs.
    SharedPreferences preferences =
        PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
    sendIntervalSeconds =
        Integer.parseInt(preferences.getString(prefix + "t_sendinterval", "120"));
    storeIntervalSeconds =
        Integer.parseInt(preferences.getString(prefix + "t_storeinterval", "10"));
    sendBufferSize =
        Integer.parseInt(preferences.getString(prefix + "t_sendbuffersize", "200"));

    // An unparsable sample value falls back to DEFAULT_SAMPLE_RATE instead of failing.
    try {
      sampleRate =
          Integer.parseInt(preferences.getString(prefix + "t_sample", Integer.toString(DEFAULT_SAMPLE_RATE)));
    } catch (Exception e) {
      e.printStackTrace();
      sampleRate = DEFAULT_SAMPLE_RATE;
    }
  }

  /**
   * Each field is set after copyOnWrite and marks its presence bit; all pending events are copied
   * into entries but not removed, since run clears them only after the call succeeds.
   */
  public final PageInfo buildStatsRequest() {
    MessageBuilder pageInfoBuilder = PageInfo.newBuilder();
    pageInfoBuilder.copyOnWrite();
    ((PageInfo)pageInfoBuilder.instance).bitField |= 1;
    ((PageInfo)pageInfoBuilder.instance).name = "V2";

    ClientInfo clientInfo = deviceInfo.getClientInfo(null, false);
    pageInfoBuilder.copyOnWrite();
    ((PageInfo) pageInfoBuilder.instance).detail = clientInfo;
    ((PageInfo) pageInfoBuilder.instance).bitField |= 8;

    String appName = AppConfig.get().name;
    pageInfoBuilder.copyOnWrite();
    ((PageInfo)pageInfoBuilder.instance).bitField |= 2;
    ((PageInfo)pageInfoBuilder.instance).title = appName;

    ArrayList<Item> events = pendingEvents;
    pageInfoBuilder.copyOnWrite();
    PageInfo pageInfo = (PageInfo)pageInfoBuilder.instance;

    ProtoList entries = pageInfo.entries;
    // A fresh instance's list may be immutable, so a mutable copy is needed before addAll.
    if (!((AbstractProtoList) entries).isMutable) {
      pageInfo.entries = MessageParser.mutableCopy(entries);
    }
    BinaryData.addAll((Iterable) events, pageInfo.entries);

    return (PageInfo)pageInfoBuilder.build();
  }

  /**
   * Serializes the whole pending list as a PageList and overwrites the file, the same one the
   * constructor reads back; write errors are swallowed.
   */
  public final void persistEvents() {
    if (!readyToStore) return;

    readyToStore = false;
    // Set before writing, so a failed write still delays the next store by a full interval.
    lastStoreTime = SystemClock.elapsedRealtime();

    MessageBuilder pageListBuilder = PageList.newBuilder();
    pageListBuilder.copyOnWrite();

    PageList pageList = (PageList) pageListBuilder.instance;
    ProtoList items = pageList.items;
    if (!((AbstractProtoList) items).isMutable) {
      pageList.items = MessageParser.mutableCopy(items);
    }

    BinaryData.addAll((Iterable) pendingEvents, pageList.items);

    try {
      FileOutputStream prefs =
          AppContext.getContext()
              .openFileOutput("scm_log_temp_proto", Context.MODE_PRIVATE);
      try {
        prefs.write(((PageList) pageListBuilder.build()).toByteArray());
      } finally {
        prefs.close();
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Records the given event and queues it for sending to our backend.
   *
   * @param event the event to record.
   * @param priority the event is kept with a probability of 1 / 2^priority; negative values drop
   *                 it.
   */
  public final void recordEvent(y5.h_2 event, int priority) {
    // Each event is recorded at most once while its key is cached.
    String key = Ids.keyOf(3) + ":" + event.hashCode();
    // Keys combine Ids.keyOf(3) with the event's hash code, so events with equal hash codes count
    // as duplicates; the key is stored before sampling, so a dropped event still blocks repeats.
    AbstractMap map = recentKeys.map;
    if (map.containsKey(key)) {
      return;
    }
    map.put(key, 1);

    if(tracker == null) {
      return;
    }

    // Kept when nextDouble is below 1/2^priority: priority 0 gives limit 1 and is always kept,
    // priority 2 keeps about a quarter, and a negative priority gives 0 and is never kept.
    double probability = RandomHolder.random.nextDouble();

    double sampleLimit;
    if (priority < 0) {
      sampleLimit = 0.0D;
    } else {
      long cutoff = 1L << priority;
      sampleLimit = (double) cutoff;
      sampleLimit = 1.0D / sampleLimit;
    }

    if (probability < sampleLimit) {
      long time = System.currentTimeMillis();

      // Stamps wall-clock creation time, kind, payload and priority, each with its presence bit.
      MessageBuilder builder = Item.newBuilder();
      builder.copyOnWrite();
      ((Item) builder.instance).bitField0 |= 1;
      ((Item) builder.instance).createdAt = time;
      builder.copyOnWrite();
      Item builtItem = (Item) builder.instance;

      builtItem.bitField0 |= 16;
      builtItem.kind = Ids.kindOf(3);
      builder.copyOnWrite();
      Item item1 = (Item) builder.instance;

      item1.bitField0 |= 8;
      item1.data = event;
      builder.copyOnWrite();
      Item item2 = (Item) builder.instance;
      item2.bitField0 |= 32;
      item2.priority = priority;

      Item item = (Item) builder.build();

      // Run on the handler thread, avoiding dual-thread access to pendingEvents and other variables.
      handler.post(new PostTask(6, this, item));
    }
  }

  @Override
  public final void run() {
    // Ensure we're only called periodically to store events.
    handler.removeCallbacks(this);
    // Rescheduling stops once the list is empty, so ticks resume only when something posts this
    // again.
    if (!pendingEvents.isEmpty()) {
      handler.postDelayed(this, storeIntervalSeconds * 1000L);
    }

    // Store events on disk if there are too many or they haven't been stored in a while.
    if (pendingEvents.size() > sendBufferSize ||
        lastStoreTime < SystemClock.elapsedRealtime() - storeIntervalSeconds * 1000L) {
      persistEvents();
    } else {
      return; // Don't consider sending anything - wait until next storage attempt for batching.
    }

    long now = SystemClock.elapsedRealtime();
    // For example, 50 events with the last send 30 seconds ago and a 120-second interval wait; 250
    // events skip the time checks.
    if (pendingEvents.isEmpty() ||
        (pendingEvents.size() <= sendBufferSize &&
         (lastSendTime >= now - sendIntervalSeconds * 1000L ||
          lastRequestTime >= SystemClock.elapsedRealtime() - 10000L)))
      {
        // Nothing to send or not time yet.
        return;
      }

    // Stamped before the attempts, so failed uploads still wait a full send interval.
    lastSendTime = SystemClock.elapsedRealtime();

    // Try to upload it.
    if (tracker != null && !pendingEvents.isEmpty()) {
      // Up to three tries: an IOException whose message mentions "bad response", or any other
      // exception, retries; other IOExceptions stop, leaving events pending.
      for (int attempt = 0; attempt < 3; attempt++) {
        try {
          PageInfo pageInfo = buildStatsRequest();
          PageConfigBuilder builder = PageConfig.newBuilder();
          builder.setConfig(pageInfo);
          PageConfig pageConfig = (PageConfig) builder.build();
          tracker.call(pageConfig,"StatsRequest", EmptyMessage.defaultInstance);
        } catch (IOException e) {
          if (e.getMessage() != null && e.getMessage().contains("bad response")) {
            continue;
          }
          // Any other I/O error ends this upload.
          break;
        } catch (Exception ignored) {
          continue;
        }

        // On success the list is emptied, storing is re-armed and the file is overwritten with an
        // empty list so the events are not restored again.
        pendingEvents.clear();
        readyToStore = true;
        persistEvents();
        break;
      }
    }
  }
}
