/*
 * Callback whose single method receives a SharedPreferences instance.
 */
package app.greeting;

import android.content.SharedPreferences;

public interface PrefsLoadListener {
	void onPrefsLoaded(SharedPreferences prefs);
}
