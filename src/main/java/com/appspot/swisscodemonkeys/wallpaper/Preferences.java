/*
 * Shows the settings screen built from the preferences XML and, while it is in the foreground,
 * flags the analytics logger's event state as changed on every shared-preference change. The
 * listener is registered in onResume and removed in onPause, so edits made while the screen is
 * paused are not flagged. Tapping the clear-search entry asks for confirmation first.
 */
package com.appspot.swisscodemonkeys.wallpaper;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;


import com.appspot.swisscodemonkeys.greeting.R;

import r2.Info;

import app.search.AnalyticsLogger;

import app.proto.MessageBuilder;

public class Preferences extends PreferenceActivity implements
		OnSharedPreferenceChangeListener {

	public static final int DEFAULT_CODE = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}

	@Override
	public final void onPause() {
		// Undoes the registration from onResume; without it the activity would keep receiving
		// changes after leaving the screen.
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		getPreferenceScreen().getSharedPreferences()
		.registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public final boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
		if (preference.getKey().equals(getString(R.string.pref_key_clear_search))) {
			// Only Yes runs ClearSearchListener; No passes a null listener, so it just dismisses
			// the dialog.
			new AlertDialog.Builder(Preferences.this).setTitle(R.string.confirm).setMessage(R.string.clearSearchQuestion)
			.setNegativeButton(android.R.string.no, null).setPositiveButton(android.R.string.yes,
					new ClearSearchListener(this)).show();
		}
		
		// Reached for every preference, including clear-search after its dialog is shown.
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// mark the stored settings as changed
		MessageBuilder settings = AnalyticsLogger.getInstance().eventBuilder;
		settings.ensureMutable();
		Info state = (Info) settings.instance;
		// Runs for any key, whichever setting changed, writing into the logger's shared message
		// instance.
		state.bitField |= 4;
		state.changed = true;
	}
}
