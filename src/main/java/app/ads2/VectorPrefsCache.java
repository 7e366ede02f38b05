/*
 * Keeps a VectorPrefs value in preferences under named keys, reading missing ints as -1 and a
 * missing "pref_ola" as 0. It refreshes the value through a background CacheRefreshTask that
 * starts from the current value.
 */
package app.ads2;

import app.greeting.BackgroundExecutor2;
import app.greeting.CacheEditor;
import app.greeting.PrefsCache;
import app.greeting.ResultCallback;
import app.util.SettingsCache;

public final class VectorPrefsCache extends SettingsCache {
   public static final VectorPrefsCache INSTANCE = new VectorPrefsCache();

   public VectorPrefsCache() {
      super("pref_vector", 3600000L);
   }

   @Override
   public final Object read(PrefsCache prefsCache) {
      long ola = prefsCache.getLong("pref_ola", 0L);
      int ac = prefsCache.getInt(-1, "pref_ac");
      int ac7 = prefsCache.getInt(-1, "pref_ac7");
      int ac30 = prefsCache.getInt(-1, "pref_ac30");
      int f1 = prefsCache.getInt(-1, "pref_f");
      int[] f;
      // "pref_f2" is read only when "pref_f" is non-negative: "pref_f" 5 with no "pref_f2" gives
      // {5}, and a negative or missing "pref_f" gives an empty array.
      if (f1 >= 0) {
         int f2 = prefsCache.getInt(-1, "pref_f2");
         if (f2 >= 0) {
            f = new int[] { f1, f2 };
         } else {
            f = new int[] { f1 };
         }
      } else {
         f = new int[0];
      }
      return new VectorPrefs(ola, ac, ac7, ac30, f);
   }

   @Override
   public final void write(CacheEditor editor, Object object) {
      VectorPrefs value = (VectorPrefs) object;
      editor.putLong("pref_ola", value.ola);
      editor.putInt("pref_ac", value.ac);
      editor.putInt("pref_ac7", value.ac7);
      editor.putInt("pref_ac30", value.ac30);
      // Only entries that are present are written, so an empty array writes neither key.
      int[] f = value.values;
      if (f.length > 0) {
         editor.putInt("pref_f", f[0]);
      }
      if (f.length > 1) {
         editor.putInt("pref_f2", f[1]);
      }
   }

   @Override
   public final void refresh(ResultCallback callback) {
      VectorPrefs lastCheckPrefs = (VectorPrefs) get();
      BackgroundExecutor2.execute(new CacheRefreshTask(this, callback, lastCheckPrefs, 1));
   }
}
