/*
 * Routes a dialog button click by mode: 0 records the clicked button index in an AtomicInteger, 1
 * calls proceed() on a ConsentRequest, and any other value opens a fixed web page with an
 * InterstitialHolder's context.
 */
package app.prefs;

import android.content.DialogInterface;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

public final class ActionClickListener implements DialogInterface.OnClickListener {
  public final int mode;
  public final Object target;

  public ActionClickListener(Object obj, int i) {
    this.mode = i;
    this.target = obj;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    int i2 = this.mode;
    Object obj = this.target;
    // target is cast without a check, so a target of the wrong type for its mode throws
    // ClassCastException here.
    switch (i2) {
      case 0:
        ((AtomicInteger) obj).set(i);
        return;
      case 1:
        ((ConsentRequest) obj).proceed();
        return;
      default:
        InterstitialHolder interstitialHolder = (InterstitialHolder) obj;
        IoUtil ioUtil = v3.k_2.B.c;
        IoUtil.openUri(Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"), interstitialHolder.context);
        return;
    }
  }
}
