package app.ads2;

import android.app.Activity;
import android.os.Bundle;

/**
 * Contract for an offer wall container: its activity, arguments, state checks and close.
 */
public interface OfferWallHost {
  void close();

  Activity getActivity();

  Bundle getArguments();

  boolean isAttached();

  boolean isClosable();

  boolean isLoaded();
}
