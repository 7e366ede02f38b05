/*
 * Schedules and stores ping records through a single shared instance that owns a
 * CallbackScheduler. sendPing gives each built Record to that scheduler. schedulePing posts the
 * deadline task through UiUtils.runOnMain when the stored deadline is earlier than anything
 * already scheduled. The deadline is kept in settings under "update_ping_deadline", and
 * updateDeadline can only move it earlier. readPing and writePing keep a PingRequest in the app
 * file "com.appbrain.ping".
 */
package app.ads2;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.logging.Logger;

import app.catalog.EventLogBuilder;
import app.catalog.PingRequest;
import app.catalog.Record;
import app.enums.EnumConverter;
import app.greeting.BackgroundExecutor;
import app.greeting.CacheEditor;
import app.greeting.CallbackScheduler;
import app.greeting.PrefsCache;
import app.greeting.UiUtils;
import app.proto.MessageParser;

public final class PingScheduler {
    public static PingScheduler instance;
    public final PingTask deadlineTask;
    public final CallbackScheduler executor;
    /**
     * The earliest deadline already scheduled; Long.MAX_VALUE means none, so any stored deadline
     * below it gets scheduled.
     */
    public long nextPingTime;
    public long pingIntervalMs;
    public final PingTask pingTask;
    public final HashMap counters = new HashMap();

    public PingScheduler() {
        CallbackScheduler callbackScheduler = new CallbackScheduler(0);
        this.executor = callbackScheduler;
        this.nextPingTime = Long.MAX_VALUE;
        this.pingIntervalMs = 60000L;
        this.pingTask = new PingTask(this, 0);
        this.deadlineTask = new PingTask(this, 1);
        this.counters.put(4, 1);
    }

    public static EventLogBuilder createPingBuilder(int kind) {
        EventLogBuilder newBuilder = Record.newBuilder();
        int type = EnumConverter.toNumber(kind);
        newBuilder.copyOnWrite();
        Record record = (Record) newBuilder.instance;
        // Bits 8 and 4 mark level_ and timestamp_ as set; copyOnWrite before each write lets the
        // builder change its own instance.
        record.bitField |= 8;
        record.level_ = type;
        long currentTimeMillis = System.currentTimeMillis();
        newBuilder.copyOnWrite();
        Record record2 = (Record) newBuilder.instance;
        record2.bitField |= 4;
        record2.timestamp_ = currentTimeMillis;
        return newBuilder;
    }

    public static synchronized PingScheduler getInstance() {
        PingScheduler pingScheduler;
        synchronized (PingScheduler.class) {
            if (instance == null) {
                instance = new PingScheduler();
            }
            pingScheduler = instance;
        }
        return pingScheduler;
    }

    public static PingRequest readPing() {
        try {
            // Any failure, such as a missing file or a parse error, returns null; the stream is
            // closed on both paths.
            InputStream openFileInput = app.core.AppContext.getContext().openFileInput("com.appbrain.ping");
            try {
                PingRequest pingRequest = (PingRequest) MessageParser.parseFrom(PingRequest.DEFAULT_INSTANCE, openFileInput);
                openFileInput.close();
                return pingRequest;
            } catch (Throwable th) {
                openFileInput.close();
                throw th;
            }
        } catch (Exception unused) {
            return null;
        }
    }

    public static void writePing(PingRequest pingRequest) {
        try {
            OutputStream openFileOutput = app.core.AppContext.getContext().openFileOutput("com.appbrain.ping", 0);
            try {
                int size = pingRequest.getSerializedSize();
                Logger logger = y5.m_2.c;
                // Buffer size is capped at 4 KiB
                if (size > 4096) {
                    size = 4096;
                }
                y5.m_2 binaryWriter = new y5.m_2(com.google.protobuf.CodedOutputStream.newInstance(openFileOutput, size));
                pingRequest.writeTo(binaryWriter);
                // Flushed inside the try, so buffered bytes reach the file before finally closes
                // it. Errors are ignored, so callers cannot tell whether the ping was stored.
                binaryWriter.out.flush();
            } finally {
                openFileOutput.close();
            }
        } catch (Exception unused) {
        }
    }

    public final void schedulePing() {
        long deadline = SettingsManager.getSettings().getLong("update_ping_deadline", Long.MAX_VALUE);
        // Only an earlier deadline is scheduled; an equal or later one is already covered by the
        // task posted before.
        if (deadline < this.nextPingTime) {
            this.nextPingTime = deadline;
            // Example: a deadline 500 ms in the past gives -500, which is raised to the 1000 ms
            // floor; a deadline 10 s ahead waits 10000 ms.
            long delay = Math.max(1000L, deadline - System.currentTimeMillis());
            PingTask task = this.deadlineTask;
            CallbackScheduler callbackScheduler = this.executor;
            UiUtils.runOnMain(new ScheduledAction(callbackScheduler, task, delay, 2));
        }
    }

    public final void updateDeadline(long delayMs) {
        long currentTimeMillis = System.currentTimeMillis() + delayMs;
        // The stored deadline only moves earlier. Example: if the stored deadline is 5 minutes
        // away, a call with 60000 stores now plus 1 minute and schedulePing picks it up; a later
        // value is dropped.
        if (currentTimeMillis < SettingsManager.getSettings().getLong("update_ping_deadline", Long.MAX_VALUE)) {
            PrefsCache settings = SettingsManager.getSettings();
            CacheEditor settingsEditor = new CacheEditor(settings);
            settingsEditor.putLong("update_ping_deadline", currentTimeMillis);
            BackgroundExecutor.commit(settingsEditor);
            schedulePing();
        }
    }

    public final void sendPing(EventLogBuilder eventLogBuilder) {
        Record record = (Record) eventLogBuilder.build();
        // The mode 1 action receives this scheduler, the record and 86400000 ms, which is one day,
        // and runs on the executor, not through runOnMain.
        ScheduledAction action = new ScheduledAction(this, record, 86400000L, 1);
        this.executor.execute(action);
    }
}
