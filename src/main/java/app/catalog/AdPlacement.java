package app.catalog;

/** Where an ad of the SDK is shown. */
public enum AdPlacement {
    BANNER
}
