package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the measurement SDK's service client type (that SDK is not served here).
 */
public interface zzee {
}
