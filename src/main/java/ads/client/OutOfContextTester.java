/*
 * Declares the single call that OutOfContextTesterStub dispatches for transaction code 1.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface OutOfContextTester extends IInterface {
  void runOutOfContextTest(String text, IObjectWrapper firstWrapper, IObjectWrapper secondWrapper);
}
