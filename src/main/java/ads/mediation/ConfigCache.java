/*
 * Holds the process-wide cache of parsed ad settings and provider configs shared by every
 * AdContainerView, with the time of the last reload, plus helpers that read the raw JSON and its
 * dp values.
 */
package ads.mediation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.core.AppContext;
import app.greeting.IoUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigCache {
  public static final ConfigCache instance = new ConfigCache();
  public final HashMap<String, AdSettings> settingsByKey = new HashMap<>();
  public final HashMap<String, ProviderConfig> providers = new HashMap<>();
  public long lastRefreshMillis;

  public static String loadConfigString(Context context, String key, String defaultKey) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    // Lookup order: default preferences, then manifest meta-data under key, then meta-data under
    // defaultKey.
    String value = prefs.getString(key, null);
    if (value == null) {
      PackageManager pm = AppContext.getContext().getPackageManager();
      // A failure here, including an app with no meta-data, is swallowed and the method returns
      // null.
      try {
        ApplicationInfo appInfo =
            pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Bundle meta = appInfo.metaData;
        value = meta.getString(key);
        if (value == null) {
          // Only a longer key that has defaultKey as its prefix falls back, so "scmset_home" may
          // use "scmset", but "scmset" itself does not.
          if (!key.equals(defaultKey) && key.startsWith(defaultKey)) {
            value = meta.getString(defaultKey);
          }
        }
      } catch (Exception e) {
        // Ignore
      }
    }
    return value;
  }

  public static int readDp(JSONObject json, String key) throws JSONException {
    // A missing key reads as 0, which the container treats as no fixed size or margin; present
    // values are in dp and are returned in pixels.
    if (json.has(key)) {
      return IoUtil.dpToPx(json.getInt(key));
    }
    return 0;
  }
}
