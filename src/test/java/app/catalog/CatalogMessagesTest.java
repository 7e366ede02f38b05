/*
 * Checks the generated message classes in plain JUnit with no Android runtime. A fully set Catalog
 * and an Event with a Timestamp payload must come back unchanged after toByteArray and parsing.
 * Merging two catalogs must follow the rules asserted below, and damaged bytes must be rejected
 * with CorruptDataException. Messages are assembled through their builders and the y5 helpers,
 * then built or serialized.
 */
package app.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class CatalogMessagesTest {

  /**
   * Makes a catalog with a title and tags for the merge and corrupt-data tests.
   */
  private static Catalog catalog(String title, String... tags) {
    CatalogBuilder builder = Catalog.newBuilder();
    builder.d();
    Catalog catalog = (Catalog) builder.g;
    catalog.title = title;
    catalog.bits |= 1;
    catalog.tags = y5.y_2.m(catalog.tags);
    catalog.tags.addAll(Arrays.asList(tags));
    return catalog;
  }

  @Test
  public void catalogBuiltWithItsBuilderParsesBackEqual() throws Exception {
    CatalogBuilder builder = Catalog.newBuilder();
    builder.d();
    Catalog catalog = (Catalog) builder.g;
    catalog.title = "ads";
    catalog.bits |= 1 | 2;
    catalog.verified = true;
    catalog.tags = y5.y_2.m(catalog.tags);
    catalog.tags.add("a");
    catalog.counts = y5.y_2.l(catalog.counts);
    ((y5.z_2) catalog.counts).f(300);
    catalog.weights = ((y5.q_2) catalog.weights).a(2);
    catalog.weights.addFloat(0.5f);
    catalog.weights.addFloat(2f);
    EntryBuilder entry = Entry.newBuilder();
    entry.d();
    ((Entry) entry.g).text = "first";
    ((Entry) entry.g).bits |= 1;
    catalog.entries = y5.y_2.m(catalog.entries);
    catalog.entries.add(entry.c());
    catalog.remarks = y5.y_2.m(catalog.remarks);
    catalog.remarks.add("sixteen");
    Catalog built = (Catalog) builder.c();

    Catalog parsed = (Catalog) y5.y_2.p(Catalog.DEFAULT_INSTANCE, built.toByteArray());

    // Equality after parsing covers every field set above; the asserts below also compare list
    // contents by value.
    assertEquals(built, parsed);
    // The parsed float list equals a plain List<Float> holding the same values.
    assertEquals(Arrays.asList(0.5f, 2f), parsed.weights);
    assertEquals("first", ((Entry) parsed.entries.get(0)).text);
    assertEquals("sixteen", parsed.remarks.get(0));
  }

  @Test
  public void eventKeepsItsTimestampPayloadThroughTheWire() throws Exception {
    EventBuilder builder = Event.newBuilder();
    builder.d();
    Event event = (Event) builder.g;
    TimestampBuilder timestamp = Timestamp.newBuilder();
    timestamp.d();
    ((Timestamp) timestamp.g).timestamp_ = 42;
    ((Timestamp) timestamp.g).bitField |= 1;
    event.payload = timestamp.c();
    // payloadCase 2 goes with the Timestamp payload, and the parsed event must report the same
    // case and the value 42.
    event.payloadCase = 2;
    event.ratio = 0.25;
    event.label = "open";
    event.code = 7;
    event.bits |= 8 | 16 | 128;
    Event built = (Event) builder.c();

    Event parsed = (Event) y5.y_2.p(Event.DEFAULT_INSTANCE, built.toByteArray());

    assertEquals(built, parsed);
    assertEquals(2, parsed.payloadCase);
    assertEquals(42, ((Timestamp) parsed.payload).timestamp_);
  }

  @Test
  public void mergingAppendsListsAndTakesTheFieldsTheOtherSets() {
    CatalogBuilder builder = Catalog.newBuilder();
    builder.f(catalog("first", "a"));
    builder.f(catalog("second", "b", "c"));
    Catalog merged = (Catalog) builder.c();

    // Merge order: the second catalog's title replaces the first's, tags append in order a, b, c,
    // and verified, set in neither, stays false.
    assertEquals("second", merged.title);
    assertEquals(Arrays.asList("a", "b", "c"), merged.tags);
    assertFalse(merged.verified);
  }

  @Test
  public void truncatedOrCorruptBuffersThrowCorruptDataException() {
    // Dropping the last byte leaves the final field incomplete, so parsing runs out of input.
    byte[] bytes = catalog("title", "tag").toByteArray();
    byte[][] broken = {
      Arrays.copyOf(bytes, bytes.length - 1),
      // Field 1 with wire type 7, which does not exist.
      {0x0f, 0x01},
    };
    for (byte[] data : broken) {
      // fail() throws an AssertionError, which the catch does not take, so a buffer that parses
      // fails the test.
      try {
        app.proto.MessageParser.parseFrom(Catalog.DEFAULT_INSTANCE, data);
        fail();
      } catch (app.proto.CorruptDataException expected) {
      }
    }
  }
}
