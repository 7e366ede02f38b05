package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/**
 * Stand-in for the mobile ads SDK's background executor type.
 */
public interface zzgbl extends Executor {
}
