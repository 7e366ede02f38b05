package app.greeting2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Provides lookups from resource names to resource IDs for greetings. */
public final class ResourceLookup {
  /** Singleton instance */
  public static ResourceLookup instance;
  /** Map from the "name" configured for each greeting category to its resource ID */
  public static final Map<String,Integer> idMap;
  
  /** Builds the static name to ID map */
  static {
    // Categories without a resource ID are left out, so their names look up as null. If two
    // categories share a name, the later one's ID wins.
    Map<String,Integer> temp = new HashMap<String, Integer>();
    for (GreetingCategory category : (List<GreetingCategory>) GreetingApplication.CATEGORIES) {
      if (category.greetingResId != null) {
        temp.put(category.name, (Integer) category.greetingResId);
      }
    }
    // Read-only view, so callers cannot change the shared map.
    idMap = Collections.unmodifiableMap(temp);
  }
  
  /**
   * Creates the shared instance on first call. Synchronized so two threads calling together do not
   * each create one.
   */
  public static synchronized ResourceLookup getInstance() {
    if (instance == null) {
      instance = new ResourceLookup();
    }
    return instance;
  }
  
  /**
   * Returns null without calling getString when the name has no mapped ID.
   */
  public static String getStringByName(GreetingApplication  context, String name) {
    Integer id = idMap.get(name);
    return null == id ? null : context.getString(id);
  }
}
