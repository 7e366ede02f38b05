/*
 * Builds, serialises and parses back generated message classes on the plain JVM, comparing the
 * result with what was built. Two tests instead parse hand-written wire bytes: one checks that an
 * unknown enum value is kept and written out again, the other that a packed repeated field is
 * read.
 */
package app.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.catalog.ClientInfo;
import app.catalog.Record;
import app.catalog.RecordBuilder;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;

public class ModelMessagesTest {

  @Test
  public void sessionWithMapBytesAndRepeatedIdsParsesBackEqual() throws Exception {
    SessionBuilder builder = Session.newBuilder();
    builder.d();
    Session session = (Session) builder.g;
    session.timestampSeconds = 1700000000L;
    session.state = 2;
    session.payload = new y5.h_2(com.google.protobuf.ByteString.copyFromUtf8("log"));
    // Fields are assigned directly, so their presence bits are set by hand.
    session.bitField0 |= 1 | 4 | 8 | 64;
    session.attributes = session.attributes.c();
    session.attributes.put(1, 2);
    // The value 0 is stored on purpose. The assert below shows an entry whose value is zero still
    // comes back.
    session.attributes.put(3, 0);
    session.pageIds = y5.y_2.n(session.pageIds);
    session.pageIds.addLong(5);
    // 1L << 40 is 1099511627776, beyond the int range, so the ids must survive as 64-bit values.
    session.pageIds.addLong(1L << 40);
    RecordBuilder record = Record.newBuilder();
    record.d();
    ((Record) record.g).name_ = "header";
    ((Record) record.g).bitField |= 1;
    // The header record is built on its own and set as a message field.
    session.header = (Record) record.c();
    Session built = (Session) builder.c();

    Session parsed = (Session) y5.y_2.p(Session.DEFAULT_INSTANCE, built.toByteArray());

    assertEquals(built, parsed);
    assertEquals(0, parsed.attributes.get(3));
    assertEquals(Arrays.asList(5L, 1L << 40), parsed.pageIds);
    assertEquals("header", parsed.header.name_);
  }

  @Test
  public void pageInfoCarriesItemsAndClientInfoThroughAPageConfig() throws Exception {
    ItemBuilder item = Item.newBuilder();
    item.d();
    ((Item) item.g).label = "shown";
    ((Item) item.g).bitField0 |= 2;
    PageInfoBuilder info = PageInfo.newBuilder();
    info.copyOnWrite();
    PageInfo page = (PageInfo) info.instance;
    page.name = "V2";
    // ClientInfo's default instance is set with its presence bit, so an empty nested message is
    // carried through.
    page.detail = ClientInfo.defaultInstance;
    page.bitField |= 1 | 8;
    page.entries = proto.MessageParser.mutableCopy(page.entries);
    page.entries.add(item.c());
    PageConfigBuilder config = PageConfig.newBuilder();
    config.setConfig((PageInfo) info.build());
    PageConfig built = (PageConfig) config.build();

    PageConfig parsed = (PageConfig) proto.MessageParser.parseFrom(
        PageConfig.defaultInstance, new ByteArrayInputStream(built.toByteArray()));

    assertEquals(built, parsed);
    assertEquals("shown", ((Item) parsed.config.entries.get(0)).label);
  }

  @Test
  public void unknownStateIsKeptAsAnUnknownFieldAndWrittenBack() throws Exception {
    // Field 3 (state) = 99, which the state enum does not know.
    byte[] bytes = {0x18, 99};

    Session parsed = (Session) y5.y_2.p(Session.DEFAULT_INSTANCE, bytes);

    // The unknown value does not reach the field. state keeps 1 and its presence bit stays clear.
    assertEquals(1, parsed.state);
    assertEquals(0, parsed.bitField0 & 4);
    // Writing the message back gives exactly the input bytes, so the unknown value was kept.
    assertArrayEquals(bytes, parsed.toByteArray());
  }

  @Test
  public void packedPageIdsAreRead() throws Exception {
    // Field 12 packed: key 98, three bytes holding the varints 1 and 300.
    byte[] bytes = {98, 3, 1, (byte) 0xac, 0x02};

    Session parsed = (Session) y5.y_2.p(Session.DEFAULT_INSTANCE, bytes);

    // Both varints come out in order as longs.
    assertEquals(Arrays.asList(1L, 300L), parsed.pageIds);
  }
}
