package com.google.android.gms.common.internal;

import android.os.Bundle;

/** The connection callbacks of a Play services client (BaseGmsClient.BaseConnectionCallbacks). */
public interface b_2 {
  void onConnected(Bundle bundle);

  void onConnectionSuspended(int cause);
}
