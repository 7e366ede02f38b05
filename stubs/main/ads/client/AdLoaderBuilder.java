package ads.client;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's ad loader builder, reached through a binder.
 */
public interface AdLoaderBuilder extends IInterface {
}
