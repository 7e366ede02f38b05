/*
 * Sends each queued event of an EventLogger to the tracker on a background thread, then schedules
 * the next sync and runs a completion callback. The whole loop holds the logger's lock. If any
 * send or parse throws, the loop stops, failure is reported, and the remaining events stay queued.
 */
package app.ads2;

import app.catalog.Envelope;
import app.catalog.Options;
import app.greeting.BackgroundExecutor2;
import app.proto.MessageParser;
import app.tracking.Tracker;

import java.util.Objects;

/**
 * Flushes pending events of an {@link EventLogger} and drops the ones that were sent.
 */
public final class EventFlushTask extends BackgroundExecutor2<Void, Boolean> {

    public final EventLogger owner;
    public final Runnable onDone;
    public final long delayMillis; // Delay before re-try

    public EventFlushTask(EventLogger owner, long delay, Runnable onDone) {
        this.owner = owner;
        this.delayMillis = delay;
        this.onDone = onDone;
    }

    @Override
    public final Boolean doInBackground(Void[] objects) {
        final EventLogger sender = owner;
        synchronized (sender) {
            // Iterating over an array copy means removing from events inside the loop doesn't
            // disturb the iteration.
            for (Options e : (Options[]) sender.events.toArray(new Options[0])) {
                Objects.toString(e);
                Envelope envelope;
                try {
                    Tracker tracker = AdStore.getInstance();
                    byte[] response = tracker.send(e, "ev");
                    envelope = (Envelope) (response == null ? null : MessageParser.parseFrom(Envelope.DEFAULT_INSTANCE, response));
                } catch (Exception x) {
                    return false;
                }

                // A null response keeps the event queued for the next flush, and the loop moves
                // on.
                if(envelope == null) {
                    AppContext.warn("Empty response saving SendAppEvent");
                } else {
                    sender.events.remove(e);
                }
            }
        }
        return true;
    }

    @Override
    public final void onPostExecute(Boolean success) {
        long delay = delayMillis;

        // Fall back to 7.5 min for unsuccessful requests with an out-of-range delay
        if (!success && (delay < 0 || delay > 450_000)) {
            delay = 450_000;
        }

        SyncScheduler.schedule(delay);
        // Runs after scheduling, whether the run succeeded or failed.
        onDone.run();
    }
}
