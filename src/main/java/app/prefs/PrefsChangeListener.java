/*
 * Watches one SharedPreferences file, named by prefName, for a PrefsRegistry. On each change it
 * walks the registry's callbacks and, whenever a callback's keysByFile maps this file name to a
 * set holding the changed key, calls refresh(false) on the object from v3.k_2.B.g.zzi().
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  public final PrefsRegistry owner;
  public final String prefName;

  public PrefsChangeListener(PrefsRegistry prefsRegistry, String str) {
    this.owner = prefsRegistry;
    this.prefName = str;
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
    // Locking the registry pairs with its synchronized addCallback, so the list cannot grow while
    // it is iterated.
    synchronized (this.owner) {
      Iterator it = this.owner.callbacks.iterator();
      while (true) {
        Iterator it2 = it;
        if (!it2.hasNext()) {
          return;
        }
        PrefsCallback prefsCallback = (PrefsCallback) it2.next();
        String str2 = this.prefName;
        Map map = prefsCallback.keysByFile;
        // Refresh runs once per matching callback, so two callbacks that both watch this key cause
        // two refreshes.
        if (map.containsKey(str2) && ((Set) map.get(str2)).contains(str)) {
          ((PrefsUpdater) v3.k_2.B.g.zzi()).refresh(false);
        }
        it = it2;
      }
    }
  }
}
