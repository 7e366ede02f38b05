package ads.client;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's listener of an ad's events, reached through a binder.
 */
public interface y0_2 extends IInterface {
}
