/*
 * Decodes a Base64, gzip-compressed Catalog of offers for an OfferWallBridge and puts its title,
 * or "error", on the bridge's impression report. It then sorts the offers by whether their package
 * is installed. Two timings are logged: the parse alone, and the whole check since timeMs. The
 * resulting StateHolder is published to the bridge while holding the StateHolder class lock, and
 * notifyAll wakes threads waiting on that lock.
 */
package app.ads2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Base64;

import app.catalog.Catalog;
import app.catalog.EventLogBuilder;
import app.catalog.ImpReport;
import app.catalog.PingRequest;
import app.catalog.Record;
import app.proto.MessageBuilder;
import app.proto.MessageParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Runs one of three jobs chosen by kind, and the types of target and payload depend on it. Kind 0
 * decodes impression data for an OfferWallBridge. Kinds 1 and 2 moved to ScheduledAction.
 */
public final class ImpTask implements Runnable {

  public final Object target;
  public final Object payload;
  /**
   * Elapsed-realtime start that the "imp data check" duration is measured from.
   */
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
    // Only kind 0 does work; any other kind returns with no effect.
    switch (kind) {
      case 0:
        run0();
        return;
    }
  }

  private void run0() {
    String data = (String) payload;
    long parseTimeMs = SystemClock.elapsedRealtime();
    Catalog result = null;
    // Base64.decode throws IllegalArgumentException on malformed input, so that exception is
    // caught along with IOException.
    try (GZIPInputStream inputStream =
             new GZIPInputStream(new ByteArrayInputStream(Base64.decode(data, 0)))) {
      result = (Catalog) MessageParser.parseFrom(Catalog.DEFAULT_INSTANCE, inputStream);
    } catch (IOException | IllegalArgumentException e) {
      AppContextProvider.logError("Error decoding imp data " + e.getMessage());
      result = null;
    } finally {
      // The finally block logs the parse time in milliseconds whether decoding succeeded or
      // failed.
      EventLog parseLogger = new EventLog(13, "imp proto parse");
      parseLogger.setCount(1, (int) (SystemClock.elapsedRealtime() - parseTimeMs));
      parseLogger.send();
    }
    StateHolder newState = new StateHolder();
    // On a failed decode the new state gets no offers and has enabled set to false.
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
      // getClass() throws on a null title before it is stored.
      title.getClass();
      report.bitField |= 2;
      report.title = title;
      // Each tag is a package name. Installed packages only raise count, while the others go to
      // items, and the keyword at the same index goes to pending. Example: tags [a, b] with only a
      // installed gives count 1, items [b] and pending [keyword 1]. keywords must be at least as
      // long as tags.
      for (int i = 0; i < result.tags.size(); i++) {
        String packageName = (String) result.tags.get(i);
        PackageInfo info;
        try {
          info = app.core.AppContext.getContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
          info = null;
        } catch (Throwable e) {
          if (app.core.AppContext.context != null) {
            PingScheduler scheduler = PingScheduler.getInstance();
            EventLogBuilder pingBuilder = PingScheduler.createPingBuilder(4);
            String message = e.getMessage() != null ? e.getMessage() : e.toString();
            pingBuilder.copyOnWrite();
            Record record = (Record) pingBuilder.instance;
            message.getClass();
            record.bitField |= 0x10;
            record.label_ = message;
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
    EventLog checkLogger = new EventLog(13, "imp data check");
    // Measured from timeMs, so the value includes any time before run started as well as the parse
    // and the package checks.
    checkLogger.setCount(1, (int) (SystemClock.elapsedRealtime() - timeMs));
    checkLogger.send();
    // Waiters must wait on StateHolder.class to be woken when the new offers are set.
    synchronized (StateHolder.class) {
      ((OfferWallBridge) target).offers = newState;
      StateHolder.class.notifyAll();
    }
  }
}
