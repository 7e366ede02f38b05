/*
 * Keeps an ExtensionRegistryLite and maps registries to y5.o_2 wrappers.
 */
package proto;

import com.google.protobuf.ExtensionRegistryLite;

/** protobuf-lite's ExtensionRegistryLite, handed through to nested reads. */
public class ExtensionRegistry {
  private static final y5.o_2 EMPTY = new y5.o_2(ExtensionRegistryLite.getEmptyRegistry());

  public final ExtensionRegistryLite registry;

  public ExtensionRegistry(ExtensionRegistryLite registry) {
    this.registry = registry;
  }

  /**
   * The library's empty registry, matched by identity, always gets the one shared wrapper; any
   * other registry gets a new wrapper on each call.
   */
  static y5.o_2 of(ExtensionRegistryLite registry) {
    return registry == EMPTY.registry ? EMPTY : new y5.o_2(registry);
  }
}
