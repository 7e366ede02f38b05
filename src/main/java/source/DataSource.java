package source;

import java.util.Map;

/**
 * Where preferences were kept before the DataStore: load() reads them all as key-value pairs.
 */
public interface DataSource {
  Map<String, String> load();
}
