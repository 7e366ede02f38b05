/*
 * Builds event records, reports each one through an EventLog tagged "event_create", and keeps them
 * in a synchronized in-memory list. onInstallClick also keeps one ServiceRecord per key in the
 * session tracker's map. A click on a record in state 1 or 2 is ignored. A click on a pending
 * record (state 0) first logs a kind-7 event with that record's source and timing. Each accepted
 * click then replaces the record and schedules an immediate sync. The click path logs through the
 * shared EventLoggerHolder.logger rather than through this instance.
 */
package app.ads2;

import android.os.SystemClock;

import java.util.Collections;
import java.util.List;

import app.catalog.Options;
import app.catalog.OptionsBuilder;
import app.catalog.ServiceRecord;
import app.catalog.ServiceRecordBuilder;
import app.proto.MessageBuilder;
import app.util.EnumConverter;
import app.model.Session;

public final class EventLogger {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Its clientInfo map holds the service records that onInstallClick reads and replaces, keyed
     * by the click's first argument.
     */
    public final TimeQuery sessionTracker = new TimeQuery();
    /**
     * Wrapped with Collections.synchronizedList so adds from several threads are serialized;
     * iterating it still needs a lock on the list.
     */
    public final List events = Collections.synchronizedList(new EventQueue(Collections.emptyList()));

    /**
     * Sets packageName, kind, elapsed realtime, wall-clock timestamp, label and detail, each with
     * its own presence bit (2, 4, 16, 8, 32, 64). The string arguments are null-checked through
     * getClass(), and a kind of 0 throws a NullPointerException, so callers need a nonzero kind
     * and non-null strings.
     */
    public static OptionsBuilder buildEvent(String str, int i, String str2, String str3) {
        OptionsBuilder newBuilder = Options.newBuilder();
        newBuilder.ensureMutable();
        Options eventRecord = (Options) newBuilder.message;
        eventRecord.getClass();
        str.getClass();
        eventRecord.bitField |= 2;
        eventRecord.packageName = str;
        newBuilder.ensureMutable();
        Options eventRecord2 = (Options) newBuilder.message;
        eventRecord2.getClass();
        if (i == 0) {
            throw null;
        }
        eventRecord2.bitField |= 4;
        eventRecord2.kind = EnumConverter.toValue(i);
        // Both clocks are recorded: elapsedRealtime counts from boot and is not affected by
        // wall-clock changes, while currentTimeMillis is the wall-clock time.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        newBuilder.ensureMutable();
        eventRecord2 = (Options) newBuilder.message;
        eventRecord2.bitField |= 16;
        eventRecord2.elapsedMillis = elapsedRealtime;
        long currentTimeMillis = System.currentTimeMillis();
        newBuilder.ensureMutable();
        eventRecord2 = (Options) newBuilder.message;
        eventRecord2.bitField |= 8;
        eventRecord2.timestamp = currentTimeMillis;
        newBuilder.ensureMutable();
        Options eventRecord3 = (Options) newBuilder.message;
        eventRecord3.getClass();
        str2.getClass();
        eventRecord3.bitField |= 32;
        eventRecord3.label = str2;
        newBuilder.ensureMutable();
        Options eventRecord4 = (Options) newBuilder.message;
        eventRecord4.getClass();
        str3.getClass();
        eventRecord4.bitField |= 64;
        eventRecord4.detail = str3;
        return newBuilder;
    }

    /**
     * Builds the record and attaches it to the log's session message under bit 512, but only when
     * the log has a builder. It then sends the log and appends the record to events; the append
     * happens whether or not a builder existed.
     */
    public final void addEvent(OptionsBuilder eventRecordBuilder) {
        Options eventRecord = (Options) eventRecordBuilder.build();
        eventRecord.toString();
        boolean debugEnabled = AppLog.enabled;
        EventLog errorLogger = new EventLog(2, "event_create");
        if (errorLogger.builder != null) {
            MessageBuilder messageBuilder = errorLogger.builder;
            messageBuilder.ensureMutable();
            Session session = (Session) messageBuilder.message;
            session.getClass();
            session.options = eventRecord;
            session.bitField0 |= 512;
        }
        errorLogger.send();
        this.events.add(eventRecord);
    }

    public final void logEvent(String str, int i, String str2, String str3, boolean z) {
        OptionsBuilder buildEvent = buildEvent(str, i, str2, str3);
        // The flagged bit (128) is set only for kind 4 with z true; for any other kind z has no
        // effect.
        if (i == 4 && z) {
            buildEvent.ensureMutable();
            Options eventRecord = (Options) buildEvent.message;
            eventRecord.bitField |= 128;
            eventRecord.flagged = true;
        }
        addEvent(buildEvent);
    }

    /**
     * str is the map key, str2 the source and str3 the referrer stored in the new record.
     */
    public final void onInstallClick(String str, String str2, String str3) {
        String query;
        ServiceRecordMap serviceRecordMap = this.sessionTracker.clientInfo;
        ServiceRecord serviceRecord = (ServiceRecord) serviceRecordMap.get(str);
        // A record in state 1 or 2 stops the click here: only an "ignore_click" log is sent and a
        // sync is scheduled, while the record and the events list stay unchanged.
        if (serviceRecord != null && (serviceRecord.state == 1 || serviceRecord.state == 2)) {
            boolean debugEnabled = AppLog.enabled;
            EventLog errorLogger = new EventLog(2, "ignore_click");
            errorLogger.setMessage("app already installed: " + str + ", " + str2 + ", " + str3);
            errorLogger.send();
            SyncScheduler.schedule(0L);
            return;
        } else if (serviceRecord != null && serviceRecord.state == 0) {
            long currentTimeMillis = System.currentTimeMillis();
            long start = serviceRecord.timestamp;
            long elapsed = currentTimeMillis - start;
            // elapsed is negative when the wall clock is now earlier than the stored time. For
            // example, start 10000 and now 13000 give buildTimeQuery(10000, 3000), while start
            // 13000 and now 10000 give buildTimeQuery(10000, 0).
            if (elapsed < 0) {
                query = TimeQuery.buildTimeQuery(currentTimeMillis, 0);
            } else {
                query = TimeQuery.buildTimeQuery(start, elapsed);
            }
            EventLoggerHolder.logger.logEvent(str, 7, serviceRecord.source, query, false);
        }
        // The click is logged as kind 1 whether or not a record existed before.
        EventLoggerHolder.logger.logEvent(str, 1, str2, str3, false);
        ServiceRecordBuilder newBuilder = ServiceRecord.newBuilder();
        long currentTimeMillis2 = System.currentTimeMillis();
        newBuilder.ensureMutable();
        ServiceRecord serviceRecord2 = (ServiceRecord) newBuilder.message;
        serviceRecord2.bitField |= 2;
        serviceRecord2.timestamp = currentTimeMillis2;
        newBuilder.setState(0);
        newBuilder.ensureMutable();
        ServiceRecord serviceRecord3 = (ServiceRecord) newBuilder.message;
        serviceRecord3.getClass();
        str2.getClass();
        serviceRecord3.bitField |= 4;
        serviceRecord3.source = str2;
        newBuilder.ensureMutable();
        serviceRecord2 = (ServiceRecord) newBuilder.message;
        serviceRecord2.getClass();
        str3.getClass();
        serviceRecord2.bitField |= 8;
        serviceRecord2.referrer = str3;
        // Replaces any earlier record for the key, so a pending record's timestamp restarts at
        // this click.
        serviceRecordMap.put(str, (ServiceRecord) newBuilder.build());
        SyncScheduler.schedule(0L);
    }
}
