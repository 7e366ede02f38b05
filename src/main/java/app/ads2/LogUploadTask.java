package app.ads2;

import app.model.Session;
import app.model.SessionBuilder;

import com.google.protobuf.ByteString;

/**
 * Uploads a rotated debug log to the SDK's server, its records as the payload of one Session, and
 * deletes the rotated file once the server has taken it. The code names no action for it; "dl"
 * (debug log) is this project's.
 */
public final class LogUploadTask implements Runnable {
    public final ByteString bytes;

    public LogUploadTask(ByteString bytes) {
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        SessionBuilder upload = Session.newBuilder();
        upload.copyOnWrite();
        Session session = (Session) upload.instance;
        session.bitField0 |= 8;
        session.payload = new y5.h_2(bytes);
        try {
            AdStore.getInstance().send((Session) upload.build(), "dl");
            AppLog.rotatedLogFile.delete();
        } catch (Exception e) {
            AppContext.logError("Could not upload the debug log", e);
        }
    }
}
