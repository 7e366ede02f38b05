package app.ads2;

import java.util.ArrayList;
import java.util.List;

/**
 * Ads registered for showing; read before an interstitial is shown.
 */
public final class AdRegistry {
    public static final List entries = new ArrayList();
}
