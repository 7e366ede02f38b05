package app.ads2;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The lifecycle listeners of each activity; the activity is held weakly. The application's
 * activity callbacks pass each activity's resume, pause and destroy on to its listeners.
 */
public final class ActivityListeners {
    public static final ActivityListeners instance = new ActivityListeners();

    public final WeakHashMap value = new WeakHashMap();
    private boolean registered;

    public static void registerListener(Activity activity, LifecycleListener listener) {
        synchronized (instance) {
            if (!instance.registered) {
                instance.registered = true;
                activity.getApplication().registerActivityLifecycleCallbacks(new ActivityListenerCallbacks(instance));
            }
            Set listeners = (Set) instance.value.get(activity);
            if (listeners == null) {
                listeners = new HashSet();
                instance.value.put(activity, listeners);
            }
            listeners.add(listener);
        }
    }

    public static void unregisterListener(LifecycleListener listener) {
        synchronized (instance) {
            for (Object listeners : instance.value.values()) {
                ((Set) listeners).remove(listener);
            }
        }
    }
}
