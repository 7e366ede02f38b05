package ads.client;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's native ad view delegate factory, reached through a binder.
 */
public interface NativeAdFactory extends IInterface {
}
