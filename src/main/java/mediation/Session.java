/*
 * Tracks one mediated ad request as a session proto builder, a string id and an int state. State 1
 * is initial, and EventStore sets 2 on no fill, 3 on fill and 4 on show. Sessions sort by creation
 * timestamp, and isExpired ends unfinished sessions after an hour and no-fill sessions after two
 * days.
 */
package mediation;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.ads3.Ids;

import app.catalog.AdUnit;

import proto.EventProto;
import proto.SessionProto;
import proto.SessionProtoBuilder;

import y5.c_2;
import y5.e0_2;
import y5.h_2;
import y5.r_2;
import y5.y_2;

public final class Session implements Comparable {
    public final SessionProtoBuilder builder;
    public final String id;
    public int state = 1;
    public static final Random RANDOM = new Random();

    public Session(SessionProtoBuilder builder, String id) {
        this.builder = builder;
        this.id = id;
    }

    public static Session create(AdUnit event) {
        long now = System.currentTimeMillis();
        SessionProtoBuilder builder = SessionProto.newBuilder();
        builder.d();
        SessionProto sessionProto = (SessionProto) builder.g;
        sessionProto.getClass();
        sessionProto.adUnit = event;
        sessionProto.bitField0 |= 32;
        builder.d();
        SessionProto sessionProto2 = (SessionProto) builder.g;
        sessionProto2.bitField0 |= 2;
        sessionProto2.timestamp = now;
        // Ids join the creation time with a random hex suffix, e.g. 1234_ff01, so sessions created
        // in the same millisecond still get different ids in most cases.
        String id = now + "_" + Integer.toHexString(RANDOM.nextInt());
        return new Session(builder, id);
    }

    public final void addEvent(h_2 adapterId, int reason) {
        r_2 eventBuilder = EventProto.newBuilder();
        eventBuilder.d();
        EventProto eventProto = (EventProto) eventBuilder.g;
        eventProto.getClass();
        adapterId.getClass();
        eventProto.bitField0 |= 1;
        eventProto.adapterId = adapterId;

        eventBuilder.d();
        EventProto eventProto2 = (EventProto) eventBuilder.g;
        eventProto2.getClass();
        if (reason == 0) {
            throw null;
        }
        eventProto2.bitField0 |= 2;
        eventProto2.result = Ids.toProtoValue(reason);

        builder.d();
        SessionProto sessionProto = (SessionProto) builder.g;
        e0_2 list = sessionProto.events;
        if (!((c_2) list).f) {
            sessionProto.events = y_2.m(list);
        }
        sessionProto.events.add((EventProto) eventBuilder.b());
    }

    /**
     * If the creation time lies in the future, for instance after the clock moved back, it is
     * reset to now and 0 is returned, so later ages are measured from that point.
     */
    public final long ageMillis() {
        long now = System.currentTimeMillis();
        SessionProtoBuilder builder = this.builder;
        long created = builder.getTimestamp();
        long l = now - created;
        if (l < 0) {
            builder.d();
            SessionProto sessionProto = (SessionProto) builder.g;
            sessionProto.bitField0 |= 2;
            sessionProto.timestamp = now;
            l = 0;
        }
        return l;
    }

    /**
     * State 1 expires after one hour and state 2 after two days; states 3 and 4 never expire here.
     */
    public final boolean isExpired() {
        return state == 1 && ageMillis() > TimeUnit.HOURS.toMillis(1) ||
                state == 2 && ageMillis() > TimeUnit.DAYS.toMillis(2);
    }

    @Override
    public final int compareTo(Object o) {
        Session other = (Session) o;
        long thisTime = builder.getTimestamp();
        long otherTime = other.builder.getTimestamp();
        // Returns only the sign of the long difference instead of casting it to int, which could
        // truncate large gaps.
        long l = thisTime - otherTime;
        if (l < 0) {
            return -1;
        }
        if (l > 0) {
            return 1;
        }
        return 0;
    }
}
