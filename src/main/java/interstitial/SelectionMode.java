package interstitial;

// How to select between multiple promotions
public enum SelectionMode {
    /**
     * PromoRepository sets RANDOM only when the config's select is random.
     */
    RANDOM,
    SEQUENTIAL
}
