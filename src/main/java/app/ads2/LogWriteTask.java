package app.ads2;

import app.model.Session;
import app.model.SessionBuilder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runs on the debug log's thread: appends one record to the log file, then lets AppLog rotate
 * the file out for upload when its back-off allows. The file is a run of records, which read back
 * as one Session whose single fields are the last record's.
 */
public final class LogWriteTask implements Runnable {
    public final SessionBuilder builder;

    public LogWriteTask(SessionBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void run() {
        if (AppLog.logFile == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(AppLog.logFile, true)) {
            out.write(((Session) builder.build()).toByteArray());
        } catch (IOException e) {
            AppContext.logError("Could not write the debug log", e);
            return;
        }
        AppLog.rotate();
    }
}
