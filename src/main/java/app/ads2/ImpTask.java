package app.ads2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;

import app.catalog.Catalog;
import app.catalog.EventLogBuilder;
import app.catalog.ImpReport;
import app.catalog.PingRequest;
import app.catalog.PingRequestBuilder;
import app.catalog.Record;
import app.greeting.AppContext;
import app.greeting.CallbackRunnable;
import app.greeting.CallbackScheduler;
import app.proto.AbstractProtoList;
import app.proto.MessageBuilder;
import app.proto.MessageParser;
import app.proto.ProtoList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Runs one of three jobs chosen by kind, and the types of target and payload depend on it. Kind 0
 * decodes impression data for an OfferWallBridge. Kind 1 queues a Record on a PingScheduler. Any
 * other kind reposts a Runnable on a CallbackScheduler.
 */
public final class ImpTask implements Runnable {

  public final Object target;
  public final Object payload;
  public final long timeMs;
  public final int kind;

  public ImpTask(Object manager, Object data, long timeMs, int kind) {
    this.kind = kind;
    this.target = manager;
    this.payload = data;
    this.timeMs = timeMs;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0:
        run0();
        return;
      case 1:
        run1();
        return;
      default:
        run2();
        return;
    }
  }

  private void run0() {
    String data = (String) payload;
    long parseTimeMs = SystemClock.elapsedRealtime();
    Catalog result = null;
    // The payload is Base64 text of a gzip-compressed Catalog. Bad Base64 throws
    // IllegalArgumentException, and bad gzip or proto data throws IOException. Both leave result
    // null.
    try (GZIPInputStream inputStream =
             new GZIPInputStream(new ByteArrayInputStream(Base64.decode(data, 0)))) {
      result = (Catalog) MessageParser.parseFrom(Catalog.DEFAULT_INSTANCE, inputStream);
    } catch (IOException | IllegalArgumentException e) {
      AppContextProvider.logError("Error decoding imp data " + e.getMessage());
      result = null;
    } finally {
      // Runs in finally, so the parse time is logged on failure too.
      ErrorLogger parseLogger = new ErrorLogger(13, "imp proto parse");
      parseLogger.setCount(1, (int) (SystemClock.elapsedRealtime() - parseTimeMs));
      parseLogger.send();
    }
    StateHolder newState = new StateHolder();
    // On failure the report title becomes "error" and the new state is disabled.
    if (result == null) {
      MessageBuilder impression = ((OfferWallBridge) target).impressionBuilder;
      impression.copyOnWrite();
      ImpReport report = (ImpReport) impression.instance;
      report.bitField |= 2;
      report.title = "error";
      newState.enabled = false;
    } else {
      MessageBuilder impression = ((OfferWallBridge) target).impressionBuilder;
      String title = result.title;
      impression.copyOnWrite();
      ImpReport report = (ImpReport) impression.instance;
      title.getClass();
      report.bitField |= 2;
      report.title = title;
      // Installed packages only raise count. Missing ones are kept with the keyword at the same
      // index, so keywords must be at least as long as tags.
      for (int i = 0; i < result.tags.size(); i++) {
        String packageName = result.tags.get(i);
        PackageInfo info;
        try {
          info = AppContext.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
          info = null;
        } catch (Throwable e) {
          if (AppContext.pingReporter != null) {
            PingScheduler scheduler = PingScheduler.getInstance();
            EventLogBuilder pingBuilder = PingScheduler.createPingBuilder(4);
            String message = e.getMessage();
            pingBuilder.copyOnWrite();
            Record record = (Record) pingBuilder.instance;
            message.getClass();
            record.bitField |= 0x10;
            record.label = message;
            scheduler.sendPing(pingBuilder);
          }
          info = null;
        }
        if (info != null) {
          newState.count++;
        } else {
          ((List) newState.items).add(packageName);
          ((List) newState.pending).add(result.keywords.get(i));
        }
      }
    }
    ErrorLogger checkLogger = new ErrorLogger(13, "imp data check");
    // Measured from timeMs, so this covers the whole check and not only the parse.
    checkLogger.setCount(1, (int) (SystemClock.elapsedRealtime() - timeMs));
    checkLogger.send();
    // The state is swapped and waiters are woken while holding the StateHolder class monitor.
    synchronized (StateHolder.class) {
      ((OfferWallBridge) target).state = newState;
      StateHolder.class.notifyAll();
    }
  }

  private void run1() {
    Record rec = (Record) payload;
    Integer countLeft;
    // The per-level counter applies only when bit 8 is set. A level with no counter is unlimited.
    // At zero or below the record is dropped; otherwise the counter drops by one, so 2 lets two
    // more through.
    if ((rec.bitField & 8) == 8) {
      PingScheduler scheduler = (PingScheduler) target;
      countLeft = (Integer) scheduler.counters.get(rec.level);
      if (countLeft != null) {
        if (countLeft <= 0) {
          return;
        }
        scheduler.counters.put(rec.level, countLeft - 1);
      }
    }
    PingScheduler self = (PingScheduler) target;
    PingRequest current = PingScheduler.readPing();
    MessageBuilder builder;
    if (current == null) {
      builder = PingRequest.newBuilder();
    } else {
      builder = (PingRequestBuilder) current.toBuilder();
    }
    builder.copyOnWrite();
    PingRequest request = (PingRequest) builder.instance;
    // Copy the shared record list before adding to it
    ProtoList records = request.records;
    // A list taken from a built message may be immutable, so it is copied before add.
    if (!((AbstractProtoList) records).isMutable) {
      request.records = MessageParser.mutableCopy(records);
    }
    request.records.add(rec);
    PingScheduler.writePing((PingRequest) builder.build());
    self.updateDeadline(timeMs);
  }

  private void run2() {
    // Cancels any pending callback keyed by run and posts a new one after timeMs. Repeated calls
    // leave only the last one pending.
    Runnable run = (Runnable) payload;
    Map map = (Map) ((CallbackScheduler) target).tasks;
    Runnable removed = (Runnable) map.remove(run);
    if (removed != null) {
      Handler handler = (Handler) ((CallbackScheduler) target).handler;
      handler.removeCallbacks(removed);
    }
    Runnable scheduled = new CallbackRunnable(
        (CallbackScheduler) target, run, 1);
    ((Map) ((CallbackScheduler) target).tasks).put(run, scheduled);
    Handler handler = (Handler) ((CallbackScheduler) target).handler;
    handler.postDelayed(scheduled, timeMs);
  }
}
