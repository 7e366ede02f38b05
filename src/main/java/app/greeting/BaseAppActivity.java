/*
 * Base activity that passes each lifecycle callback on to the ad lifecycle listeners held by its
 * UpdateDialogHelper, and adds About and Share menu items. On resume it may restart itself through
 * the helper's response holder. It shows an outdated-version dialog while no dialog has yet been
 * shown, whenever the stored minver exceeds the installed version code. It then calls the prefs
 * hook and starts a background update check, which listLock and timestamps in the default
 * preferences gate. On destroy it drops the listeners and dismisses dialogs that are still
 * showing.
 */
package app.greeting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.appspot.swisscodemonkeys.greeting.R;

import app.compat.ViewCompat;
import app.core.AppContext;
import app.holder.ActionBarHolder;
import app.holder.AlertBuilder;
import app.holder.HolderActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BaseAppActivity extends HolderActivity implements PrefsLoadListener {
  /**
   * Holds the state these callbacks share: the listener list, weak dialog references, the restart
   * holder and the enabled, loading and cancelable flags.
   */
  public final UpdateDialogHelper helper = new UpdateDialogHelper(this);
  public final boolean menuEnabled, shareEnabled;
  /**
   * Ids are generated once when the class loads, so every instance adds its items with the same
   * two ids and onOptionsItemSelected can match them.
   */
  public static final int aboutMenuId = PlatformCompat2.getInstance().generateViewId();
  public static final int shareMenuId = PlatformCompat2.getInstance().generateViewId();

  /**
   * Both menu items are on; the fields are final, so a subclass cannot switch them off after this
   * constructor runs.
   */
  public BaseAppActivity() {
    menuEnabled = true;
    shareEnabled = true;
  }

  /**
   * The bar's elevation is read before it is set to zero, so the given view takes over the shadow;
   * swapping the two calls would leave both at zero.
   */
  public void matchActionBarElevation(View backgroundView) {
    ActionBarHolder ab = getActionBarHolder();
    if (ab == null) throw new IllegalStateException("matchActionBarElevation() only works if the Activity has an ActionBar");
    ViewCompat.setElevation(backgroundView, ViewCompat.getElevation(ab.view));
    ViewCompat.setElevation(ab.view, 0f);
  }

  /**
   * Gives access to the inherited onKeyDown, because this class's own onKeyDown is final and
   * forwards here.
   */
  public final boolean superOnKeyDown(int keyCode, KeyEvent event) {
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Listeners are started again after any result comes back.
    for(AdLifecycle ae : helper.getListeners()) ae.start();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    UpdateDialogHelper helper = this.helper;
    // A non-null bundle means the activity is being recreated from saved state.
    helper.isLoading = savedInstanceState != null;
    helper.enabled = true;
    // The bundled ad SDK starts with the first screen; each screen gets its lifecycle tracker.
    app.ads2.SdkInitializer.initialize(this);
    // Load the AsyncTask class once, from this thread
    if (!UpdateDialogHelper.asyncTaskLoaded) {
      try {
        Class.forName("android.os.AsyncTask");
      } catch (ClassNotFoundException ignored) { }
      // The flag is set even when the class lookup fails, so the lookup is tried once per process.
      UpdateDialogHelper.asyncTaskLoaded = true;
    }
    // The holder exists only when cancelable is set; onResume reads it under the same condition.
    if (helper.cancelable) {
      helper.response = new AlertBuilder(helper.activity);
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onPrefsLoaded(SharedPreferences sp) { }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The Share item is added only when the About item is.
    if(menuEnabled) {
      menu.add(0, aboutMenuId, 196608, R.string.scm_about);
      if(shareEnabled) {
        menu.add(0, shareMenuId, 196608, R.string.scm_share);
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    UpdateDialogHelper helper = this.helper;
    helper.enabled = false;
    Iterable<AdLifecycle> listeners = helper.getListeners();
    helper.listeners.clear();
    for (AdLifecycle ae : listeners) ae.onDestroy();
    // The list may be null, so it is checked; after the dismiss pass it is emptied so no
    // references are kept.
    ArrayList<WeakReference<Dialog>> dialogs = helper.dialogRefs;
    if (dialogs != null) {
      for (WeakReference<Dialog> reference : dialogs) {
        // get() returns null once the dialog has been collected; only a showing dialog is dismissed.
        if (reference.get() != null && reference.get().isShowing()) reference.get().dismiss();
      }
      helper.dialogRefs.clear();
    }
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    // Throws ClassCastException if helper.activity is not a BaseAppActivity.
    return ((BaseAppActivity) helper.activity).superOnKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // About passes 300000 to AppServices.suspendFor, stores a reset point in the usage stats and
    // opens a URL built from the package name; any failure is printed, and the item still counts
    // as handled.
    if(item.getItemId()==aboutMenuId) {
      UpdateDialogHelper helper = this.helper;
      try {
        // Reading the field makes sure SessionState is initialised
        AtomicReference<?> current = SessionState.current;
        AppServices.suspendFor(300000L);
        UsageStats stats = UsageTracker.stats;
        // Time and counter are written together under the stats lock, so a reader holding the same
        // lock sees a matching pair.
        synchronized (stats) {
          stats.lastResetTime = SystemClock.elapsedRealtime();
          stats.countAtReset = stats.counter.get();
        }
        Intent intent = new Intent("android.intent.action.VIEW",
            Uri.parse(UpdateDialogHelper.buildUrl(AppConfig.get().packageName, null, null)));
        helper.activity.startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return true;
    } else if(item.getItemId()==shareMenuId) {
      UpdateDialogHelper helper = this.helper;
      String url = androidx.fragment.app.CompilerHelpers.concat("https://www.app-vendor.example/app/", AppConfig.get().packageName, "?t=em");
      String appName = AppServices.getPackageManager().getApplicationLabel(helper.activity.getApplicationInfo()).toString();
      Intent intent = new Intent("android.intent.action.SEND");
      Activity activity = helper.activity;
      intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.scm_app_for_android, appName));
      intent.putExtra("android.intent.extra.TEXT",
          activity.getString(R.string.scm_really_cool, appName) + "\n" + UpdateDialogHelper.promoText + "\n\n" + url + "\n\n");
      intent.setType("text/plain");
      activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.scm_send_friend) + ":"));
      return true;
    }
    // Any other item goes to the superclass.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
    UpdateDialogHelper helper = this.helper;
    PreferenceManager.getDefaultSharedPreferences(helper.activity).edit();
    for (AdLifecycle ae : helper.getListeners()) ae.onPause();
    UpdateDialogHelper.updateLaunchTimes();
  }

  @Override
  public void onResume() {
    super.onResume();
    UpdateDialogHelper helper = this.helper;
    // A code other than -1 means the activity in holder.data is started again with the same
    // extras, and the rest of onResume is skipped.
    if (helper.cancelable) {
      AlertBuilder holder = helper.response;
      if (-1 != holder.code) {
        // Restart the activity with its current extras
        Activity activity = (Activity) holder.data;
        Intent intent = new Intent(activity.getApplicationContext(), activity.getClass());
        intent.putExtras(activity.getIntent());
        activity.finish();
        activity.startActivity(intent);
        return;
      }
    }
    boolean checkForUpdate = true;
    // Labeled block: when the version code cannot be read, break leaves it and resume goes on.
    checkMinVersion:
    if (!UpdateDialogHelper.dialogShown) {
      Context context = helper.activity;
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      // minver is stored as a string; e.g. a stored "12" with installed version 10 shows the
      // dialog, while version 12 or above does not.
      if (prefs.contains("minver")) {
        int versionCode;
        try {
          versionCode = AppServices.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
          AppContext.logException("Problem determining versionInt", e);
          break checkMinVersion;
        }
        if (versionCode < Integer.parseInt(prefs.getString("minver", "0"))) {
          try {
            helper.showOutdatedDialog();
            // The flag is set only after the dialog call returns, so a failed attempt is tried
            // again on the next resume.
            UpdateDialogHelper.dialogShown = true;
          } catch (Exception ignored) { }
        }
      }
    }
    // helper.activity must implement PrefsLoadListener. BaseAppActivity does, with an empty default.
    PrefsLoadListener listener = (PrefsLoadListener) helper.activity;
    listener.onPrefsLoaded(PreferenceManager.getDefaultSharedPreferences(helper.activity));
    for (AdLifecycle ae : helper.getListeners()) ae.onResume();
    UpdateChecker checker = new UpdateChecker(helper.activity);
    ReentrantLock lock = UpdateChecker.listLock;
    lock.lock();
    try {
      Context context = checker.context;
      // checking stays true while a check is queued, and the test and set happen under listLock,
      // so two resumes cannot both start one. E.g. success 25 hours ago and failure 5 minutes ago:
      // the first test passes, the second fails, so no check.
      if (!UpdateChecker.checking) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long lastUpdateCheck = prefs.getLong("lastUpdateCheck", 0L);
        long lastFailedCheck = prefs.getLong("lastFailedCheck", 0L);
        long now = System.currentTimeMillis();
        // At most once a day, and not within ten minutes of a failed check
        if (lastUpdateCheck < now - 86400000L && lastFailedCheck < now - 600000L) {
          UpdateChecker.checking = true;
        } else {
          checkForUpdate = false;
        }
      } else {
        checkForUpdate = false;
      }
    } finally {
      lock.unlock();
    }
    // The task is queued after the lock is released.
    if (checkForUpdate) {
      BackgroundExecutor.instance.execute(new UpdateCheckTask(checker));
    }
    // Launch times are updated on both pause and resume.
    UpdateDialogHelper.updateLaunchTimes();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    for (AdLifecycle ae : helper.getListeners()) ae.release();
  }

  @Override
  public final void onStart() {
    super.onStart();
    for (AdLifecycle ae : helper.getListeners()) ae.prepare();
  }

  @Override
  public final void onStop() {
    super.onStop();
    for (AdLifecycle ae : helper.getListeners()) ae.stop();
  }
}
