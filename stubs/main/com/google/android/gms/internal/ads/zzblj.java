package com.google.android.gms.internal.ads;

/**
 * Stand-in for the mobile ads SDK's configuration of an ad's web view.
 */
public final class zzblj {
}
