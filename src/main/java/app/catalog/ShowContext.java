package app.catalog;

/**
 * Where a show of an interstitial was asked from; the manager passes it on to the show task.
 */
public interface ShowContext {
}
