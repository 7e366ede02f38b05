/*
 * Abstract broadcast receiver base whose only member is the constant DEFAULT, set to 0.
 */
package app.ads3;

import android.content.BroadcastReceiver;

public abstract class AdActionReceiver extends BroadcastReceiver {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }
}
