/*
 * Application-wide lifecycle callbacks that look up each activity in the weak map held by the
 * ActivityListeners passed as target, and call onResume, onPause or onDestroy on that activity's
 * listeners. ActivityListeners registers one instance the first time a listener is added. Created,
 * started, stopped and saved-state events do nothing.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Passes each activity's resume, pause and destroy on to the listeners ActivityListeners holds
 * for it.
 */
public final class ActivityListenerCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Object target;

    public ActivityListenerCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        return;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing the set rather than reading it drops the destroyed activity's entry, so its
        // listeners hear of nothing after onDestroy.
        Set<LifecycleListener> listeners =
                (Set)((WeakHashMap)((ActivityListeners) target).value).remove(activity);
        if (listeners != null) {
            for (LifecycleListener listener : listeners) {
                listener.onDestroy();
            }
        }
        return;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        List arrayList;
        Set<LifecycleListener> listeners =
                (Set)((WeakHashMap)((ActivityListeners) target).value).get(activity);
        if (listeners == null) {
            arrayList = Collections.emptyList();
        } else {
            // A copy is iterated, so a listener that unregisters during its callback
            // (unregisterListener removes it from these sets) does not disturb the loop; an
            // activity with no set gets an empty list.
            arrayList = new ArrayList(listeners);
        }
        for (LifecycleListener listener : (List<LifecycleListener>) arrayList) {
            listener.onPause();
        }
        return;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        List arrayList;
        Set<LifecycleListener> objectSet = (Set)((WeakHashMap)((ActivityListeners) target).value).get(activity);
        if (objectSet == null) {
            arrayList = Collections.emptyList();
        } else {
            arrayList = new ArrayList(objectSet);
        }
        for (LifecycleListener listener : (List<LifecycleListener>) arrayList) {
            listener.onResume();
        }
        return;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        return;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        return;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        return;
    }
}
