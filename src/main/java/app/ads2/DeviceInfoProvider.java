package app.ads2;

import app.catalog.ClientInfo;

/**
 * The client information sent with stats requests.
 */
public final class DeviceInfoProvider {
    public final boolean detailed;

    public DeviceInfoProvider(boolean detailed) {
        this.detailed = detailed;
    }

    /** ClientInfo has no fields yet, so every request carries the empty message. */
    public final ClientInfo getClientInfo(Object extra, boolean refresh) {
        return ClientInfo.defaultInstance;
    }
}
