package y5;

import com.google.protobuf.MapEntryLite;

import java.io.IOException;
import java.util.Map;

/**
 * protobuf-lite's MapEntryLite: the key and value types and defaults of a map field (a), and
 * b = parseInto, which reads one entry into the map.
 */
public final class j0_2 {
  public final w1.h_2 a;
  private final MapEntryLite entry;

  public j0_2(g1_2 keyType, Object defaultKey, g1_2 valueType, Object defaultValue) {
    a = new w1.h_2(keyType, valueType);
    entry = MapEntryLite.newDefaultInstance(keyType.type, defaultKey, valueType.type, defaultValue);
  }

  public void b(k0_2 map, i_2 input, o_2 registry) throws IOException {
    Map.Entry parsed = entry.parseEntry(input.in.readBytes(), registry.registry);
    map.put(parsed.getKey(), parsed.getValue());
  }
}
