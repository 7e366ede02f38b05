package com.google.ads.mediation;

/**
 * Stand-in for the mobile ads SDK's own mediation adapter of its banner and interstitial views
 * (the SDK is not served here).
 */
public abstract class AbstractAdViewAdapter {
}
