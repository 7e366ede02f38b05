/*
 * Uploads queued session protos to the server in batches of up to 32 and reports back which
 * session ids were sent. doInBackground drains the pending list, sending one StatsRequest per
 * batch and collecting the ids of batches that raised no error. onPostExecute then takes the
 * EventStore lock, clears its loading flag and removes the sent sessions. If another upload was
 * requested in the meantime, it starts that one too.
 */
package mediation;

import app.greeting.BackgroundExecutor2;

import proto.MediationConfig;
import proto.SessionProto;
import proto.StatsRequest;

import rpc.ProtoException;

import app.tracking.Tracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import y5.c_2;
import y5.e0_2;
import y5.r_2;
import y5.y_2;

public final class StatsUploadTask extends BackgroundExecutor2 {
    public final EventStore owner;
    public final List pending;

    public StatsUploadTask(EventStore owner, ArrayList pending) {
        super();
        this.owner = owner;
        this.pending = pending;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Tracker tracker = owner.settings;
        Set uploaded = new HashSet();
        while (pending.size() > 0) {
            r_2 builder = StatsRequest.newBuilder();
            ArrayList ids = new ArrayList();
            // Each pass removes up to 32 events from the front of the list, so 70 pending events
            // are sent as 32, 32 and 6.
            for (int i = 0, n = Math.min(pending.size(), 32); i < n; ++i) {
                PendingEvent pending = (PendingEvent) this.pending.remove(0);
                SessionProto event = pending.event;
                builder.d();
                StatsRequest request = (StatsRequest) builder.g;
                request.getClass();
                event.getClass();
                e0_2 list = request.sessions;
                if (!((c_2) list).f) {
                    request.sessions = y_2.m(list);
                }
                request.sessions.add(event);
                ids.add(pending.eventId);
            }
            try {
                byte[] response = tracker.send((StatsRequest) builder.b(),
                        "stat"); // upload
                if (response != null) {
                    y_2.p(MediationConfig.DEFAULT_INSTANCE, response);
                }
                // Ids count as uploaded only when send returns without an exception. A failed
                // batch has already left the list, so it is not retried in this run and its
                // sessions stay in the store.
                uploaded.addAll(ids);
            } catch (IOException | ProtoException e) {
            }
        }
        return uploaded;
    }

    @Override
    public final void onPostExecute(Object result) {
        Set uploaded = (Set) result;
        EventStore eventStore = owner;
        synchronized (eventStore) {
            eventStore.loading = false;
            eventStore.removeSent(uploaded);
            if (eventStore.pendingReload) {
                eventStore.pendingReload = false;
                eventStore.uploadPending();
            }
        }
    }
}
