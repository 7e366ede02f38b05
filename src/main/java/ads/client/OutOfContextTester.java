package ads.client;

import android.os.IInterface;

import ads.wrapper.ObjectWrapper;

public interface OutOfContextTester extends IInterface {
  /**
   * Called for transaction 1. Nothing is returned to the caller.
   */
  void runOutOfContextTest(String text, ObjectWrapper firstWrapper, ObjectWrapper secondWrapper);
}
