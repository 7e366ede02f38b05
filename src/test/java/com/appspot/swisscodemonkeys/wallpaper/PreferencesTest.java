package com.appspot.swisscodemonkeys.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.appspot.swisscodemonkeys.greeting.R;
import com.appspot.swisscodemonkeys.greeting.search.GreetingSearchSuggestProvider;

import app.search.AnalyticsLogger;
import r2.Info;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

  private static final Uri SUGGESTIONS = Uri.parse("content://scm.greeting.SuggestionProvider/suggestions");

  private static int countSuggestions(Preferences activity) {
    try (Cursor c = activity.getContentResolver().query(SUGGESTIONS, null, null, null, null)) {
      return c.getCount();
    }
  }

  @Test
  public void confirmingClearSearchForgetsTheRecentQueries() {
    Robolectric.setupContentProvider(GreetingSearchSuggestProvider.class, "scm.greeting.SuggestionProvider");
    Preferences activity = Robolectric.buildActivity(Preferences.class).setup().get();
    ContentValues query = new ContentValues();
    query.put("query", "birthday");
    query.put("display1", "birthday");
    query.put("date", 1L);
    activity.getContentResolver().insert(SUGGESTIONS, query);
    assertEquals(1, countSuggestions(activity));

    Preference clear = activity.findPreference(activity.getString(R.string.pref_key_clear_search));
    activity.onPreferenceTreeClick(activity.getPreferenceScreen(), clear);
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(0, countSuggestions(activity));
  }

  @Test
  public void aChangedSettingIsMarkedOnTheEventsInfo() {
    Preferences activity = Robolectric.buildActivity(Preferences.class).setup().get();
    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("any", true).commit();

    Info info = (Info) AnalyticsLogger.getInstance().eventBuilder.b();
    assertTrue(info.changed);
    assertEquals(4, info.bitField & 4);
  }
}
