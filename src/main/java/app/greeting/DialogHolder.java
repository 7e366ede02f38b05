package app.greeting;

import android.app.Activity;
import android.app.AlertDialog;

/** An activity with the AlertDialog builder that its dialogs are made with. */
public final class DialogHolder {
  public Activity activity;
  public AlertDialog.Builder builder;
}
