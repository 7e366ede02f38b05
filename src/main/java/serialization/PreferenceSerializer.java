package serialization;

import android.preference.PreferenceManager;

import app.core.AppContext;

import java.util.HashMap;
import java.util.Map;

import source.DataSource;

/**
 * The app's preferences as kept before the DataStore (the default shared preferences), each value
 * written as a string.
 */
public final class PreferenceSerializer implements DataSource {
  @Override
  public Map<String, String> load() {
    Map<String, String> entries = new HashMap<>();
    for (Map.Entry<String, ?> entry
        : PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).getAll().entrySet()) {
      entries.put(entry.getKey(), String.valueOf(entry.getValue()));
    }
    return entries;
  }
}
