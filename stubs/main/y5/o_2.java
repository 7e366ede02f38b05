package y5;

import com.google.protobuf.ExtensionRegistryLite;

/** proto.ExtensionRegistry under its obfuscated name. */
public final class o_2 extends proto.ExtensionRegistry {
  public o_2(ExtensionRegistryLite registry) {
    super(registry);
  }
}
