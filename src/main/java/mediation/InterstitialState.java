package mediation;

/**
 * The possible states of a mediated interstitial.
 */
public enum InterstitialState {
  /**
   * The ad is loading.
   */
  LOADING,

  /**
   * An ad is still loading, but we have timed out.
   */
  LOADING_TIMEOUT,

  /**
   * An ad has been loaded.
   */
  LOADED,

  /**
   * The ad is being shown, and we are waiting for the 'opened' callback.
   */
  OPENING,

  /**
   * A mediated ad was shown.
   */
  OPENED,

  /**
   * The ad has been destroyed.
   */
  DESTROYED
}
