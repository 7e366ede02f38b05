package ads.client;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's ad manager, reached through a binder.
 */
public interface AdManager extends IInterface {
}
