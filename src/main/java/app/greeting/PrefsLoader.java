/*
 * Loads a named PrefsCache and lets readers wait for it. loadPrefs reuses or opens the cache
 * through the shared instances map, publishes it in a volatile field and opens the latch. getPrefs
 * returns that field, waiting up to a minute only when the owner's mode is 2; otherwise it can
 * return null before loading ends.
 */
package app.greeting;

import android.content.Context;

import app.core.AppContext;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class PrefsLoader {
  public final BackgroundExecutor owner;

  public final CountDownLatch loadedLatch;
  public final String name;
  public volatile PrefsCache prefs;

  public PrefsLoader(BackgroundExecutor owner, String name) {
    this.owner = owner;
    loadedLatch = new CountDownLatch(1);
    this.name = name;
  }

  public static PrefsCache getPrefs(PrefsLoader loader) {
    PrefsCache prefs = loader.prefs;
    if(prefs==null && loader.owner.mode==2) {
      loader.awaitLoad();
      prefs = loader.prefs;
    }
    return prefs;
  }

  public static void loadPrefs(PrefsLoader loader) {
    String name = loader.name;
    Context context = AppContext.getContext();
    PrefsCache prefs;
    HashMap<String, PrefsCache> instances = PrefsCache.instances;
    // Guarded by the map's lock, so two loaders with one name end up sharing a single PrefsCache.
    synchronized(instances) {
      prefs = instances.get(name);
      if(prefs==null) {
        prefs = PrefsCache.open(context, name);
        instances.put(name, prefs);
      }
    }
    // The field is written before countDown, so a reader released by the latch sees it.
    loader.prefs = prefs;
    loader.loadedLatch.countDown();
  }

  public final void awaitLoad() {
    try {
      // A timeout and an interrupt both end as the same RuntimeException.
      if(!loadedLatch.await(1, TimeUnit.MINUTES)) {
        throw new InterruptedException();
      }
    } catch (InterruptedException e) {
      throw new RuntimeException("Timeout waiting for SharedPreferences to initialize.");
    }
  }
}
