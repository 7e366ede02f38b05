/*
 * Kind 0 asks the PingScheduler to schedule a ping; any other kind sends the stored PingRequest.
 * Sending first sets the saved deadline and nextPingTime to Long.MAX_VALUE and deletes the app's
 * ping file, so the request is held only in memory during the send. On failure it is written back
 * with a backed-off retry deadline. On success the interval resets and the server's config is
 * applied.
 */
package app.ads2;

import app.catalog.Envelope;
import app.catalog.PingConfig;
import app.catalog.PingRequest;
import app.greeting.BackgroundExecutor;
import app.greeting.CacheEditor;
import app.greeting.PrefsCache;
import app.proto.MessageParser;

public final class PingTask implements Runnable {

  public final int kind;
  public final PingScheduler manager;

  public PingTask(PingScheduler manager, int kind) {
    this.kind = kind;
    this.manager = manager;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0:
        run0();
        return;
      default:
        run1();
        return;
    }
  }

  private void run0() {
    manager.schedulePing();
  }

  private void run1() {
    PingScheduler manager = this.manager;
    manager.getClass();
    StatsHolder.INSTANCE.getClass();
    PrefsCache settings = SettingsManager.getSettings();
    settings.getClass();
    CacheEditor editor = new CacheEditor(settings);
    // Long.MAX_VALUE means no ping is due until a new deadline is set.
    editor.putLong("update_ping_deadline", Long.MAX_VALUE);
    BackgroundExecutor.commit(editor);
    manager.nextPingTime = Long.MAX_VALUE;
    // initial read ping
    PingRequest currentPing = PingScheduler.readPing();
    try {
      app.core.AppContext.getContext().deleteFile("com.appbrain.ping");
    } catch (Exception ignored) {
    }
    // Nothing is sent when no ping was stored.
    if (currentPing != null) {
      Envelope proto = null;
      try {
        byte[] requestData = AdStore.getInstance().send(currentPing, "up");

        if (requestData != null) {
          proto = (Envelope) MessageParser.parseFrom(Envelope.DEFAULT_INSTANCE, requestData);
        }
      } catch (Exception ignored) {
        // Do nothing
      }
      // The request is saved again and retried after pingIntervalMs, which then grows by 10% up to
      // one day. Example: 60000 becomes 66000, then 72600.
      if (proto == null) {
        // no response or parsing problem
        PingScheduler.writePing(currentPing);
        manager.updateDeadline(manager.pingIntervalMs);
        double temp = manager.pingIntervalMs * 1.1;
        manager.pingIntervalMs = Math.min((long) temp, 86_400_000L);
      } else {
        // A parsed response resets the backoff to one minute.
        manager.pingIntervalMs = 60_000;
        try {
          // response parsed correctly.
          PingConfig inner = proto.inner;
          // A missing inner config is applied as the default instance. Errors while applying it
          // are printed and do not stop the ping count update.
          StatsHolder.INSTANCE.applyUpdate(inner == null ? PingConfig.DEFAULT_INSTANCE : inner);
        } catch (Throwable e) {
          e.printStackTrace();
          // ignore
        }
        // Only requests marked counted increment the persistent "pingcount".
        if (currentPing.counted) {
          StatsHolder.INSTANCE.getClass();
          SettingsManager.incrementCount("pingcount");
        }
      }
    }
  }
}
