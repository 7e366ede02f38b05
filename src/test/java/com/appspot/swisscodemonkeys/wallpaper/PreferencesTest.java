/*
 * Checks that changing any default shared preference while the Preferences screen is up marks the
 * event that AnalyticsLogger builds. Info.changed must be true, and bitField must have 4 set.
 * commit() writes synchronously, so the change has been handled before the event is read.
 */
package com.appspot.swisscodemonkeys.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.search.AnalyticsLogger;
import r2.Info;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

  @Test
  public void aChangedSettingIsMarkedOnTheEventsInfo() {
    Preferences activity = Robolectric.buildActivity(Preferences.class).setup().get();
    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("any", true).commit();

    Info info = (Info) AnalyticsLogger.getInstance().eventBuilder.b();
    assertTrue(info.changed);
    assertEquals(4, info.bitField & 4);
  }
}
