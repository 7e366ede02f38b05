/*
 * Collects URL parameters in a StringBuilder; every one starts with '&', the first included.
 */
package app.holder;

import android.net.Uri;

/** URL parameters, each as "&key=value" with the value encoded. */
public final class ParamBuilder {
    public final StringBuilder params;

    public ParamBuilder(int capacity) {
        params = new StringBuilder(capacity);
    }

    public final void appendParam(String key, String value) {
        // Keys are appended unencoded; key "q" with value "a b" appends "&q=a%20b".
        params.append('&').append(key).append('=').append(Uri.encode(value));
    }

    @Override
    public final String toString() {
        return params.toString();
    }
}
