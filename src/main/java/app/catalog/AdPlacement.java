package app.catalog;

/**
 * Where an ad or overlay screen of the SDK is shown from: a banner click, straight from the app,
 * or one of the interstitial events (InterstitialController). The interstitial manager passes it
 * on to the show task, and the launcher hands its name to the screen.
 */
public enum AdPlacement {
    BANNER,
    DIRECT,
    USER_COMEBACK_INTERSTITIAL_EVENT,
    ACTIVITY_STARTED_INTERSTITIAL_EVENT,
}
