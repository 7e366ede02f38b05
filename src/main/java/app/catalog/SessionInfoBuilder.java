/*
 * Builder for SessionInfo that sets displayName and its presence bit.
 */
package app.catalog;

public final class SessionInfoBuilder extends y5.r_2 {

    public SessionInfoBuilder() {
        super(SessionInfo.DEFAULT_INSTANCE);
    }

    public final void setDisplayName(String str) {
        // d() runs before this.g is read, so the write lands in whatever g holds after that call.
        d();
        Object data = this.g;
        SessionInfo msg = (SessionInfo) data;
        msg.getClass();
        // A null str throws NullPointerException here, before bit 16 or displayName changes.
        str.getClass();
        SessionInfo msgData = msg;
        msgData.bits |= 16;
        msgData.displayName = str;
    }
}
