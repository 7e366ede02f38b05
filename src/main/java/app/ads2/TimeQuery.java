/*
 * Holds a ServiceRecordMap built on the app context and formats query parameters from millisecond
 * values.
 */
package app.ads2;

public final class TimeQuery {
    public final ServiceRecordMap clientInfo;

    public TimeQuery() {
        clientInfo = new ServiceRecordMap(app.core.AppContext.getContext());
    }

    public static String buildTimeQuery(long timestamp, long duration) {
        // Integer division truncates to whole seconds, for example 1234567 and 5999 give
        // "time=1234&delta=5".
        return (new StringBuilder()).append("time=").append(timestamp / 1000L).append("&delta=").append(duration / 1000L).toString();
    }
}
