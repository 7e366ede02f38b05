package ads.client;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's ad listener of an ad loader, reached through a binder.
 */
public interface ClientListener extends IInterface {
}
