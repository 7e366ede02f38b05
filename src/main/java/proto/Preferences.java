/*
 * Immutable preferences record with its own protobuf encoding: writeTo emits each entry as a
 * nested field-1 message and imported as field 2, and parseFrom reads that same layout back
 * through a Builder. Entries keep insertion order throughout, and build copies the map, so a
 * builder can be reused after building.
 */
package proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stored preferences: map<string, string> entries = 1 and bool imported = 2 (set once the
 * legacy data source has been merged in).
 */
public final class Preferences {
  private final Map<String, String> entries;
  private final boolean imported;

  private Preferences(Map<String, String> entries, boolean imported) {
    // Copying before wrapping keeps later changes to the source map from reaching this instance.
    this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    this.imported = imported;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public Builder toBuilder() {
    Builder builder = new Builder();
    builder.entries.putAll(entries);
    builder.imported = imported;
    return builder;
  }

  public Map<String, String> getEntriesMap() {
    return entries;
  }

  public boolean getImported() {
    return imported;
  }

  @Override
  public String toString() {
    return "Preferences{entries=" + entries + ", imported=" + imported + "}";
  }

  public void writeTo(OutputStream output) throws IOException {
    CodedOutputStream out = CodedOutputStream.newInstance(output);
    for (Map.Entry<String, String> entry : entries.entrySet()) {
      // Each entry is a nested message: key as field 1, value as field 2.
      out.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED);
      // The entry's length prefix is the size of both string fields with their tags; key "a" and
      // value "b" give 3 + 3 = 6.
      out.writeUInt32NoTag(CodedOutputStream.computeStringSize(1, entry.getKey())
          + CodedOutputStream.computeStringSize(2, entry.getValue()));
      out.writeString(1, entry.getKey());
      out.writeString(2, entry.getValue());
    }
    // A false value writes nothing, and a parse that never sees tag 16 leaves imported false.
    if (imported) {
      out.writeBool(2, true);
    }
    // CodedOutputStream buffers its output, so without flush the tail of the data may never reach
    // output.
    out.flush();
  }

  public static Preferences parseFrom(InputStream input) throws IOException {
    CodedInputStream in = CodedInputStream.newInstance(input);
    Builder builder = new Builder();
    for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
      if (tag == 10) {
        // The pushed limit makes the inner readTag return 0 at the end of the entry.
        int limit = in.pushLimit(in.readRawVarint32());
        String key = "";
        String value = "";
        for (int entryTag = in.readTag(); entryTag != 0; entryTag = in.readTag()) {
          if (entryTag == 10) {
            key = in.readString();
          } else if (entryTag == 18) {
            value = in.readString();
          } else {
            in.skipField(entryTag);
          }
        }
        in.popLimit(limit);
        // A repeated key overwrites the earlier value but keeps the key's first position.
        builder.entries.put(key, value);
      } else if (tag == 16) {
        builder.imported = in.readBool();
      } else if (!in.skipField(tag)) {
        break;
      }
    }
    return builder.build();
  }

  public static final class Builder {
    private final Map<String, String> entries = new LinkedHashMap<>();
    private boolean imported;

    public Map<String, String> getEntriesMap() {
      // Read-only view of the live builder map, so it reflects later putAllEntries calls.
      return Collections.unmodifiableMap(entries);
    }

    public boolean getImported() {
      return imported;
    }

    public Builder putAllEntries(Map<String, String> values) {
      entries.putAll(values);
      return this;
    }

    public Builder setImported(boolean value) {
      imported = value;
      return this;
    }

    public Preferences build() {
      return new Preferences(entries, imported);
    }
  }
}
