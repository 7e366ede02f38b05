/*
 * Interstitial requests made for one ad, plus whether one was shown.
 */
package mediation;

import java.util.ArrayList;

public final class RequestQueue {
    public MediatedInterstitial current;
    public final ArrayList requests = new ArrayList();
    public boolean shown;
}
