/*
 * Handles the crash prompt's buttons, with mode choosing the action. Mode 0 deletes stored
 * reports; any other mode starts a send unless one is already running. Both close the activity.
 * With the box checked, the choice is saved under excatch_saved_choice: 2 for mode 0, 1 otherwise.
 */
package app.greeting;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import app.core.AppContext;
import cmn.ExCatchActivity;

public final class ExCatchClickListener implements View.OnClickListener {
  public final ExCatchActivity activity;
  public final CheckBox checkBox;
  public final int mode;

  public ExCatchClickListener(ExCatchActivity activity, CheckBox checkBox, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.checkBox = checkBox;
  }

  @Override
  public final void onClick(View w) {
    int mode = this.mode;
    Activity activity = this.activity;
    CheckBox checkBox = this.checkBox;
    switch(mode) {
      case 0:
        if(checkBox.isChecked()) {
          // Reading the field makes sure CrashReporter is initialised
          ReportConfigBuilder reportConfig = CrashReporter.reportConfig;
          // apply writes asynchronously, so finishing right after does not wait for disk.
          PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit().putInt("excatch_saved_choice", 2).apply();
        }
        CrashReporter.deleteReports();
        activity.finish();
        break;
      default:
        if(checkBox.isChecked()) {
          // Reading the field makes sure CrashReporter is initialised
          ReportConfigBuilder reportConfig = CrashReporter.reportConfig;
          PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit().putInt("excatch_saved_choice", 1).apply();
        }
        // compareAndSet claims the shared sending flag, so a click while a send is running only
        // closes the activity; forever is true when the value looked up with the saved choice
        // equals 2.
        if(CrashReporter.sending.compareAndSet(false, true)) {
          boolean forever = androidx.fragment.app.CompilerHelpers.values(3)[PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
              .getInt("excatch_saved_choice", 0)] == 2;
          BackgroundExecutor2.execute(new FlagResetTask(forever));
        }
        activity.finish();
    }
  }
}
