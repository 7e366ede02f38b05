package ads.client;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's ad loader, reached through a binder.
 */
public interface StubDelegate extends IInterface {
}
