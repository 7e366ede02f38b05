/*
 * Handles a popup button click: action 0 confirms through AppPopupScreen.onConfirm, and any other
 * value logs a "no_clicked" event and cancels the popup.
 */
package app.ads2;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
  public final AppPopupScreen target;
  public final int action;

  public ButtonClickListener(AppPopupScreen clickTarget, int actionType) {
    action = actionType;
    target = clickTarget;
  }

  @Override
  public final void onClick(View v) {
    int type = action;
    AppPopupScreen clickTarget = target;
    switch (type) {
      case 0:
        AppPopupScreen.onConfirm(clickTarget);
        return;
      default:
        new EventLog(16, "no_clicked").send();
        clickTarget.onCancel();
    }
  }
}
