/*
 * Records each mediated ad request as a Session, stores finished ones in shared preferences and
 * uploads them in batches. A caller starts one session per request and reports outcomes by session
 * id: recordFilled and recordShown move a session to state 3 or 4, recordNoFill moves it to state
 * 2, and only states 3 and 4 are written to storage. Shown sessions are uploaded at once and
 * filled ones after an hour or four, and sessions that were sent or have expired are then dropped.
 * At most 256 sessions are kept, evicting the oldest first, and the loading and pendingReload
 * flags let only one upload run at a time.
 */
package mediation;

import android.content.SharedPreferences;
import android.util.Base64;

import androidx.fragment.app.CompilerHelpers;

import app.ads2.AppContext;
import app.ads2.SingletonRequestFactory;

import app.ads3.AdType;


import app.catalog.AdUnit;

import proto.SessionProto;
import proto.SessionProtoBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import y5.g0_2;
import y5.h_2;
import y5.r_2;

public final class EventStore {
    public static EventStore instance;
    public final SharedPreferences prefs = app.core.AppContext.getContext()
            .getSharedPreferences("ab_mediation_evs", 0);
    public final SingletonRequestFactory settings = SingletonRequestFactory.getInstance();
    /**
     * True while a StatsUploadTask is running. During that time uploadPending only sets
     * pendingReload instead of starting a second upload.
     */
    public boolean loading;
    public boolean pendingReload;
    /**
     * Sessions are ordered oldest first after loadStored's sort, and startSession appends, so the
     * newest session is last.
     */
    public final ArrayList sessions = new ArrayList();

    public final synchronized void init() {
        // Stored sessions are restored first so that the upload pass can see them.
        loadStored();
        uploadPending();
    }

    public static synchronized EventStore getInstance() {
        if (instance == null) {
            instance = new EventStore();
            instance.init();
        }
        return instance;
    }

    /**
     * Scans from the newest end and returns null for an unknown id. Every caller in this document
     * holds the instance lock while calling it.
     */
    public final Session findSession(String id) {
        for (int i = sessions.size() - 1; i >= 0; i--) {
            if (((Session) sessions.get(i)).id.equals(id)) {
                return (Session) sessions.get(i);
            }
        }
        return null;
    }

    public final synchronized String startSession(AdType adUnit, int reason) {
        AdUnit event = MediationUtil.buildEventProto(adUnit, reason);
        if (event == null) {
            return null;
        }
        // At the 256 cap, the oldest session is evicted from memory and from storage before the
        // new one is added.
        if (sessions.size() == 256) {
            prefs.edit().remove(((Session) sessions.remove(0)).id).apply();
        }
        Session session = Session.create(event);
        sessions.add(session);
        // A new session is in state 1, so this persist call writes nothing.
        persist(session);
        return session.id;
    }

    public final synchronized void setMessage(String sessionId, String message) {
        Session session = findSession(sessionId);
        if (session == null) {
            return;
        }
        r_2 builder = session.builder;
        builder.d();
        SessionProto sessionProto = (SessionProto) builder.g;
        sessionProto.getClass();
        message.getClass();
        sessionProto.bitField0 |= 1;
        sessionProto.message = message;
        persist(session);
    }

    public final synchronized void recordTimeout(String sessionId) {
        Session session = findSession(sessionId);
        if (session == null) {
            return;
        }
        long createdAt = session.builder.getTimestamp();
        r_2 builder = session.builder;
        long nowMillis = System.currentTimeMillis();
        // The timeout is measured in milliseconds from the moment of load, which is creation time
        // plus loadMillis. For example, created at 1000, loaded 500 ms later and now 4000 gives
        // 2500.
        int delay = (int) (nowMillis - (createdAt + ((SessionProto) builder.g).loadMillis));
        builder.d();
        SessionProto sessionProto = (SessionProto) builder.g;
        sessionProto.bitField0 |= 16;
        sessionProto.timeoutMillis = delay;
        persist(session);
    }

    public final synchronized void recordShown(String sessionId) {
        Session session = findSession(sessionId);
        if (session == null) {
            return;
        }
        long createdAt = session.builder.getTimestamp();
        r_2 builder = session.builder;
        long now = System.currentTimeMillis();
        // Unlike the timeout, the show delay is stored in whole seconds after load: 9500 ms gives
        // 9.
        int delay = (int) ((now - (createdAt + ((SessionProto) builder.g).loadMillis)) / 1000);
        builder.d();
        SessionProto sessionProto = (SessionProto) builder.g;
        sessionProto.bitField0 |= 8;
        sessionProto.shownSeconds = delay;
        session.state = 4;
        persist(session);
    }

    public final synchronized void recordFilled(String sessionId) {
        Session session = findSession(sessionId);
        if (session == null) {
            return;
        }
        SessionProtoBuilder builder = session.builder;
        long l = System.currentTimeMillis() - session.builder.getTimestamp();
        builder.d();
        SessionProto sessionProto = (SessionProto) builder.g;
        sessionProto.bitField0 |= 4;
        // Load time in milliseconds since the session was created, cast to int.
        sessionProto.loadMillis = (int) l;
        session.state = 3;
        persist(session);
    }

    public final synchronized void recordNoFill(String sessionId, h_2 adapterId) {
        Session session = findSession(sessionId);
        if (session == null) {
            return;
        }
        // State 2 is never written to storage, so this session lives only in memory until it
        // expires after two days.
        session.state = 2;
        session.addEvent(adapterId, 6);
        persist(session);
    }

    public final synchronized void recordError(String sessionId, h_2 adapterId,
            FailureReason reason) {
        Session session = findSession(sessionId);
        if (session == null) {
            return;
        }
        session.addEvent(adapterId, reason.code);
        persist(session);
    }

    public final void persist(Session session) {
        // Only filled (3) and shown (4) sessions are stored; sessions in other states exist only
        // in memory.
        if (session.state == 3 || session.state == 4) {
            String string = null;
            try {
                JSONObject json = new JSONObject();
                SessionProto proto = (SessionProto) session.builder.b();
                json.put("proto", Base64.encodeToString(proto.d(), 0));
                // The state is written through CompilerHelpers.ordinal and read back through
                // CompilerHelpers.values(4) in loadStored, so the two must change together.
                json.put("state", CompilerHelpers.ordinal(session.state));
                string = json.toString();
            } catch (JSONException e) {
            }
            // If the JSON step threw, the write is skipped, but a shown session still triggers an
            // upload below.
            if (string != null) {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString(session.id, string);
                edit.apply();
            }
            // Reaching the shown state triggers an immediate upload attempt.
            if (session.state == 4) {
                uploadPending();
            }
        }
    }

    public final void loadStored() {
        SharedPreferences.Editor edit = prefs.edit();
        Iterator iterator = prefs.getAll().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String storedValue = (String) entry.getValue();
            Session session = null;
            try {
                JSONObject json = new JSONObject(storedValue);
                SessionProtoBuilder builder = SessionProto.newBuilder();
                builder.a(Base64.decode(json.getString("proto"), 0));
                session = new Session(builder, key);
                int index = json.getInt("state");
                session.state = CompilerHelpers.values(4)[index];
            } catch (JSONException | g0_2 e) {
                session = null;
            }
            // Unparseable entries and expired sessions are deleted from storage. All removals go
            // through one editor, which is applied at the end.
            if (session == null || session.isExpired()) {
                edit.remove((String) entry.getKey());
            } else {
                sessions.add(session);
            }
        }
        // Sorting by creation timestamp puts the oldest first for the trim below. For example, 300
        // stored sessions keep the newest 256 and remove 44.
        Collections.sort(sessions);
        if (sessions.size() > 256) {
            List subList = sessions.subList(0, sessions.size() - 256);
            for (Session session : (List<Session>) subList) {
                edit.remove(session.id);
            }
            // Clearing the subList view also removes those sessions from the backing list.
            subList.clear();
        }
        edit.apply();
    }

    /**
     * Takes the ids that the upload reported as sent and deletes them from storage and memory. It
     * also drops expired sessions from memory.
     */
    public final void removeSent(Set sentIds) {
        SharedPreferences.Editor edit = prefs.edit();
        for (String sessionId : (Set<String>) sentIds) {
            edit.remove(sessionId);
        }
        edit.apply();
        Iterator iterator = sessions.iterator();
        while (iterator.hasNext()) {
            Session session = (Session) iterator.next();
            if (session.isExpired() || sentIds.contains(session.id)) {
                iterator.remove();
            }
        }
    }

    public final void uploadPending() {
        if (loading) {
            pendingReload = true;
            return;
        }
        // Shown sessions are queued right away and filled ones only once they are old enough;
        // sessions in states 1 and 2 are never uploaded.
        ArrayList pendingEvents = new ArrayList();
        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            Session session = (Session) it.next();
            if (session.state == 4) {
                SessionProto sessionProto = (SessionProto) session.builder.b();
                pendingEvents.add(new PendingEvent(sessionProto, session.id));
            } else if (session.state == 3) {
                long age = session.ageMillis();
                AdUnit adUnit = ((SessionProto) session.builder.g).adUnit;
                if (adUnit == null) {
                    adUnit = AdUnit.DEFAULT_INSTANCE;
                }
                // Ad units of type 2 wait four hours before upload, all others one hour
                if (age > TimeUnit.HOURS.toMillis(adUnit.type == 2 ? 4L : 1L)) {
                    SessionProto sessionProto = (SessionProto) session.builder.b();
                    pendingEvents.add(new PendingEvent(sessionProto, session.id));
                }
            }
        }
        if (!pendingEvents.isEmpty()) {
            loading = true;
            StatsUploadTask task = new StatsUploadTask(this, pendingEvents);
            task.execute(new Void[0]);
        }
    }
}
