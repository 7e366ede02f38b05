/*
 * Runs one of two deferred actions on the target given at construction. Kind 1 treats the target
 * as a PingScheduler and the payload as a Record, which it appends to the stored ping request
 * before updating the scheduler's deadline with timeMs. Any other kind treats the target as a
 * CallbackScheduler and the payload as a Runnable, which it posts again to run after timeMs
 * milliseconds.
 */
package app.ads2;

import android.os.Handler;

import app.catalog.PingRequest;
import app.catalog.PingRequestBuilder;
import app.catalog.Record;
import app.greeting.CallbackRunnable;
import app.greeting.CallbackScheduler;
import app.proto.AbstractProtoList;
import app.proto.MessageBuilder;
import app.proto.MessageParser;
import app.proto.ProtoList;

import java.util.Map;

/**
 * Kind 1 queues a Record on a PingScheduler. Any other kind
 * reposts a Runnable on a CallbackScheduler.
 */
public final class ScheduledAction implements Runnable {

  public final Object target;
  public final Object payload;
  public final long timeMs;
  public final int kind;

  public ScheduledAction(Object manager, Object data, long timeMs, int kind) {
    this.kind = kind;
    this.target = manager;
    this.payload = data;
    this.timeMs = timeMs;
  }

  @Override
  public void run() {
    switch (kind) {
      case 1:
        run1();
        return;
      default:
        run2();
        return;
    }
  }

  private void run1() {
    Record rec = (Record) payload;
    Integer countLeft;
    // Only records with bit 8 set are rationed. A level with no counter is unlimited, and a
    // counter at 0 or below drops the record. For example, a counter of 2 lets this record through
    // and leaves 1.
    if ((rec.bitField & 8) == 8) {
      PingScheduler scheduler = (PingScheduler) target;
      countLeft = (Integer) scheduler.counters.get(rec.level_);
      if (countLeft != null) {
        if (countLeft <= 0) {
          return;
        }
        scheduler.counters.put(rec.level_, countLeft - 1);
      }
    }
    PingScheduler self = (PingScheduler) target;
    PingRequest current = PingScheduler.readPing();
    MessageBuilder builder;
    // With no stored ping a new request is started; otherwise the stored one is turned into a
    // builder, so earlier records are kept.
    if (current == null) {
      builder = PingRequest.newBuilder();
    } else {
      builder = (PingRequestBuilder) current.toBuilder();
    }
    builder.copyOnWrite();
    PingRequest request = (PingRequest) builder.instance;
    // Copy the shared record list before adding to it
    ProtoList records = request.records;
    if (!((AbstractProtoList) records).isMutable) {
      request.records = MessageParser.mutableCopy(records);
    }
    request.records.add(rec);
    // The whole request is written back, so records pile up across kind-1 runs.
    PingScheduler.writePing((PingRequest) builder.build());
    self.updateDeadline(timeMs);
  }

  private void run2() {
    Runnable run = (Runnable) payload;
    Map map = (Map) ((CallbackScheduler) target).tasks;
    // The tasks map links the caller's Runnable to its current wrapper. Cancelling the old wrapper
    // first means a second call with the same Runnable moves its run later instead of running it
    // twice.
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
