package referrer;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The store's install-referrer service (com.google.android.finsky.externalreferrer
 * .IGetInstallReferrerService): one call that answers the referrer details for a package.
 */
public interface ReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle request) throws RemoteException;
}
