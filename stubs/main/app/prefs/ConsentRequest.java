package app.prefs;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's consent request of an ad (the SDK is not served here): whose
 * consent is asked, and going on once it is given.
 */
public final class ConsentRequest {
    public final Context context;
    public final String id;
    public final String token;

    public ConsentRequest(Context context, String id, String token) {
        this.context = context;
        this.id = id;
        this.token = token;
    }

    public void proceed() {
    }
}
