package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the mobile ads SDK's ad listener, reached through a binder.
 */
public interface RemoteAdListener extends IInterface {
    void onAdFailedToLoad(int errorCode) throws RemoteException;
}
