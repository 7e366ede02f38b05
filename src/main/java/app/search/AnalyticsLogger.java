/*
 * Builds one event message per logEvent call from a name, an event type and parsed ad params, then
 * passes it to a StatsUploader. The shared instance comes from getInstance, and SearchFetcher
 * fills indexById with each result id's position so that logEvent can attach it. Optional params
 * are set only when non-null, and each set field marks its own bit in flags.
 */
package app.search;

import app.ads2.ParsedAdParams;
import app.ads3.EventTypeUtil;
import stats.StatsUploader;

import java.util.HashMap;

import r2.EventMessage;
import r2.ExtraInfo;
import r2.Info;
import r2.InfoBuilder;

import y5.h_2;
import y5.r_2;

public final class AnalyticsLogger {
    public static AnalyticsLogger instance;
    /**
     * Maps a result id, used as the event name, to its position; names never stored give index -1.
     */
    public final HashMap indexById = new HashMap();
    public final InfoBuilder eventBuilder;
    public final StatsUploader cache;
    /**
     * When false, logEvent returns at once and records nothing.
     */
    public boolean enabled;

    public AnalyticsLogger() {
        enabled = true;
        eventBuilder = Info.newBuilder();
        cache = new StatsUploader();
    }

    /**
     * Because the method is synchronized, concurrent first calls still create only one instance.
     */
    public static synchronized AnalyticsLogger getInstance() {
        if (instance == null) {
            instance = new AnalyticsLogger();
        }
        return instance;
    }

    public final void logEvent(String eventName, int eventType, ParsedAdParams params) {
        if (!enabled) {
            return;
        }
        r_2 build = EventMessage.newBuilder();

        // Every field write goes to build.g after build.d() and sets that field's flag bit: 1
        // name, 2 type, 4 index, 8 info, 16 extraD, 32 extraC, 64 title, 128 payload, 256 extraE.
        build.d();
        EventMessage builder = (EventMessage) build.g;
        builder.getClass();
        // A null eventName throws NullPointerException here, before the name is stored.
        eventName.getClass();
        builder.flags |= 1;
        builder.name = eventName;
        build.d();
        EventMessage ev = (EventMessage) build.g;
        ev.getClass();
        // 0 stands for a missing event type
        if (eventType == 0) throw null;
        ev.flags |= 2;
        ev.type = EventTypeUtil.toValue(eventType);
        build.d();
        EventMessage msg3 = (EventMessage) build.g;
        Integer dx = (Integer) indexById.get(eventName);
        // Example: if SearchFetcher stored "a" at 0, logging "a" sets index 0, and an unknown name
        // sets -1.
        int dxInt = -1;
        if (dx != null) dxInt = dx;
        msg3.flags |= 4;
        msg3.index = dxInt;
        build.d();
        EventMessage msg2 = (EventMessage) build.g;
        msg2.getClass();
        msg2.flags |= 8;
        // Info comes from the shared eventBuilder, so each event carries whatever that builder
        // holds at this call.
        msg2.info = (Info) eventBuilder.b();
        Boolean d = (Boolean) params.extraD;
        if (d != null) {
            boolean dVal = d;
            build.d();
            EventMessage msg = (EventMessage) build.g;
            msg.flags |= 16;
            msg.extraD = dVal;
        }
        ExtraInfo c = (ExtraInfo) params.extraC;
        if (c != null) {
            build.d();
            EventMessage msg = (EventMessage) build.g;
            msg.getClass();
            msg.flags |= 32;
            msg.extraC = c.value;
        }
        String title = params.title;
        if (title != null) {
            build.d();
            EventMessage msg = (EventMessage) build.g;
            msg.getClass();
            msg.flags |= 64;
            msg.title = title;
        }
        String payload = (String) params.payload;
        if (payload != null) {
            build.d();
            EventMessage msg = (EventMessage) build.g;
            msg.getClass();
            msg.flags |= 128;
            msg.payload = payload;
        }
        Boolean e = (Boolean) params.extraE;
        // extraE is written only when it is true, so false and null both leave bit 256 clear.
        if (e != null && e) {
            boolean eVal = (Boolean) params.extraE;
            build.d();
            EventMessage msg = (EventMessage) build.g;
            msg.flags |= 256;
            msg.extraE = eVal;
        }
        EventMessage msgOut = (EventMessage) build.b();
        // Bit 32 is set only when params.extraC was non-null, so it shows whether extra info was
        // attached.
        boolean flagPresent = (msgOut.flags & 32) == 32;
        StatsUploader uploader = cache;
        h_2 ev6 = msgOut.e();
        // events carrying extra info use priority 0 instead of the uploader's default
        if (flagPresent) {
            uploader.recordEvent(ev6, 0);
        } else {
            uploader.recordEvent(ev6, uploader.sampleRate);
        }
    }
}
