package app.ads2;

import app.catalog.CatalogHolder;

public final class TimeQuery {
    public final ClientInfo clientInfo;

    public TimeQuery() {
        clientInfo = new ClientInfo(CatalogHolder.instance.getContext());
    }

    /**
     * Both inputs are milliseconds and are cut down to whole seconds, e.g. 1500 and 2999 give
     * "time=1&delta=2".
     */
    public static String buildTimeQuery(long timestamp, long duration) {
        return (new StringBuilder()).append("time=").append(timestamp / 1000L).append("&delta=").append(duration / 1000L).toString();
    }
}
