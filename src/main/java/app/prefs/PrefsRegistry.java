/*
 * Keeps one change listener per SharedPreferences file plus a list of callbacks naming the keys to
 * watch in each file. registerListeners reads an enabled flag and a file-to-keys map from the flag
 * store, attaches a PrefsChangeListener to each file not yet in listeners, then appends a
 * PrefsCallback for that map.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ads.client.ClientSingletons;

import com.google.android.gms.internal.ads.zzbcu;
import com.google.android.gms.internal.ads.zzbdc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class PrefsRegistry {
  public final ArrayList callbacks = new ArrayList();
  public final Context context;
  /**
   * Keyed by file name; an existing entry stops repeat calls from registering a second listener,
   * and holding it here keeps it reachable because SharedPreferences keeps listeners only weakly.
   */
  public final HashMap listeners = new HashMap();

  public PrefsRegistry(Context context2) {
    this.context = context2;
  }

  public final void registerListeners() {
    zzbcu enabledFlag = zzbdc.zzjJ;
    ClientSingletons settings = ClientSingletons.instance;
    if (!((Boolean) settings.flags.zza(enabledFlag)).booleanValue()) {
      return;
    }
    HashMap map = v3.k_2.B.c.parseMap((String) settings.flags.zza(zzbdc.zzjN));
    for (String str : (Set<String>) map.keySet()) {
      synchronized (this) {
        if (!this.listeners.containsKey(str)) {
          // The name __default__ selects the app's default preferences; any other name opens that
          // file in private mode (0).
          SharedPreferences preferences = (str == "__default__" || (str != null && str.equals("__default__"))) ? PreferenceManager.getDefaultSharedPreferences(this.context) : this.context.getSharedPreferences(str, 0);
          PrefsChangeListener listener = new PrefsChangeListener(this, str);
          this.listeners.put(str, listener);
          preferences.registerOnSharedPreferenceChangeListener(listener);
        }
      }
    }
    // Added on every enabled call, even when each file already had a listener, so repeated calls
    // add further callbacks.
    addCallback(new PrefsCallback(map));
  }

  public final synchronized void addCallback(PrefsCallback prefsCallback) {
    this.callbacks.add(prefsCallback);
  }
}
