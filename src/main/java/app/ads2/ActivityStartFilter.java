package app.ads2;

import android.app.Activity;

import app.catalog.Event;

/**
 * The filter of the activity-start events (level 2) that DialogLauncher offers for a started
 * activity; the events name no activity, so each one passes.
 */
public final class ActivityStartFilter implements EventFilter {
    public final Activity activity;
    public final boolean created;

    public ActivityStartFilter(Activity activity, boolean created) {
        this.activity = activity;
        this.created = created;
    }

    @Override
    public boolean accept(Event event) {
        return true;
    }
}
