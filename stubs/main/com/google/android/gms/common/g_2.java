package com.google.android.gms.common;

import android.content.Context;

/**
 * The client that app.gms.ClientHolder keeps for the process: it wraps the context whose package
 * manager it answers for (Play services' PackageManagerWrapper, merged under an int kind).
 */
public final class g_2 {
  public final Context context;

  public g_2(Context context, int kind) {
    this.context = context;
  }
}
