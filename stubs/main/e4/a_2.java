package e4;

import org.json.JSONObject;

/**
 * Stand-in for the mobile ads SDK's view of a shown ad (the SDK is not served here): its view
 * signals, none here.
 */
public final class a_2 {
    public JSONObject getViewSignals() {
        return new JSONObject();
    }
}
