/*
 * A translucent dialog without a title bar, tied to an AppBrainDialogFragment, that ignores the
 * back button while the fragment's presenter is active.
 */
package app.ads2;

import android.app.Activity;
import android.app.Dialog;

public final class AdDialog extends Dialog {
  public final AppBrainDialogFragment host;

  public AdDialog(AppBrainDialogFragment fragment, Activity activity) {
    super(activity, android.R.style.Theme_Translucent_NoTitleBar);
    this.host = fragment;
  }

  @Override
  public void onBackPressed() {
    if (host.presenter.isActive()) {
      return;
    }
    super.onBackPressed();
  }
}
