/*
 * Defines a message with two optional strings, a repeated list of Item messages, an optional
 * 64-bit sequence, an optional nested ClientInfo and an optional level. Each optional field has
 * its own bitField bit that gates sizing and encoding. The list has no bit and is encoded entry by
 * entry, and the size is computed once and cached. Parsing in dynamicMethod fills fields by wire
 * tag and copies the list before its first add. It also merges repeated nested ClientInfo values
 * and accepts only 1 for level. Freezing the list in case 3 is what the parse case checks before
 * appending.
 */
package app.model;

import app.catalog.ClientInfo;
import app.catalog.ClientInfoBuilder;

import java.io.IOException;

import proto.AbstractProtoList;
import proto.BinaryData;
import proto.BinaryReader;
import proto.CorruptDataException;
import proto.EmptyProtoList;
import proto.ExtensionRegistry;
import proto.Logging;
import proto.MessageParser;
import proto.Parser;
import proto.ProtoList;
import proto.Visitor;
import proto.VisitorFactory;

public final class PageInfo extends MessageParser {
    public static final PageInfo defaultInstance = new PageInfo();
    public static volatile Parser parser;

    // 1
    public String name = "";
    // 4
    public String title = "";
    // 17
    public ProtoList entries = EmptyProtoList.EMPTY_LIST;
    // 18
    public long sequence;
    // 24
    public ClientInfo detail;
    // 25
    public int level = 1;
    /**
     * Presence bits: 0x1 name, 0x2 title, 0x4 sequence, 0x8 detail and 0x10 level; the entries
     * list has no bit.
     */
    public int bitField;

    public static PageInfoBuilder newBuilder() {
        return (PageInfoBuilder) defaultInstance.createBuilder();
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Fields are sized only when their bit is set, so an explicitly set empty name still
        // contributes its tag and length.
        if ((bitField & 0x1) == 0x1) {
            size += Logging.computeStringSize(1, name);
        }
        if ((bitField & 0x2) == 0x2) {
            size += Logging.computeStringSize(4, title);
        }
        // Each list element adds one field 17 entry; an empty list adds nothing.
        for (var i = 0; i < entries.size(); i++) {
            var m = (BinaryData) entries.get(i);
            size += Logging.computeMessageSize(17, m);
        }
        if ((bitField & 0x4) == 0x4) {
            size += Logging.computeInt64Size(18, sequence);
        }
        if ((bitField & 0x8) == 0x8) {
            size += Logging.computeMessageSize(24, detail == null ? ClientInfo.defaultInstance : detail);
        }
        if ((bitField & 0x10) == 0x10) {
            size += Logging.computeInt32Size(25, level);
        }
        size += UnknownFields.getSerializedSize();

        memoizedSize = size;
        return size;
    }

    @Override
    public final void writeTo(Logging logger) throws IOException {
        if ((bitField & 0x1) == 0x1) {
            logger.writeString(1, name);
        }
        if ((bitField & 0x2) == 0x2) {
            logger.writeString(4, title);
        }
        // Both this method and getSerializedSize must gate on the same bits and walk the same
        // list, or the cached size would disagree with the bytes written.
        for (int i = 0; i < entries.size(); i++) {
            var m = (BinaryData) entries.get(i);
            logger.writeMessage(17, m);
        }
        if ((bitField & 0x4) == 0x4) {
            logger.writeInt64(18, sequence);
        }
        if ((bitField & 0x8) == 0x8) {
            // With bit 0x8 set and detail null, ClientInfo's default instance is written, so field
            // 24 still appears.
            var m = detail == null ? ClientInfo.defaultInstance : detail;
            logger.writeMessage(24, m);
        }
        if ((bitField & 0x10) == 0x10) {
            logger.writeInt32(25, level);
        }
        UnknownFields.writeTo(logger);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Method indices start at 1; 0 is rejected.
        if (method == 0) {
            throw new NullPointerException();
        }
        switch (method - 1) {
            case 0: {
                return defaultInstance;
            }
            case 1: {
                var visitor = (Visitor) arg0;
                var other = (PageInfo) arg1;
                // Each scalar is merged by the visitor together with whether it is present on this
                // instance and on other.
                name =
                    visitor.visitString(
                        (bitField & 0x1) == 0x1, name, (other.bitField & 0x1) == 0x1, other.name);
                title =
                    visitor.visitString(
                        (bitField & 0x2) == 0x2, title, (other.bitField & 0x2) == 0x2, other.title);
                entries = visitor.visitList(entries, other.entries);
                sequence =
                    visitor.visitLong(
                        (bitField & 0x4) == 0x4, sequence, (other.bitField & 0x4) == 0x4, other.sequence);
                detail = (ClientInfo) visitor.visitMessage(detail, other.detail);
                // Unlike the other scalar calls, visitInt takes both values first and the two
                // presence flags after them.
                level =
                    visitor.visitInt(
                        level, other.level, (bitField & 0x10) == 0x10, (other.bitField & 0x10) == 0x10);
                // Bits are OR-ed only for the default visitor, so a field present on either side
                // ends up marked present.
                if (visitor == VisitorFactory.DEFAULT_VISITOR) {
                    bitField |= other.bitField;
                }
                return this;
            }
            case 2: {
                var input = (BinaryReader) arg0;
                var registry = (ExtensionRegistry) arg1;

                for (var done = false; !done; ) {
                    try {
                        var tag = 0;

                        tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is (1 << 3) | 2 for field 1, and tag 34 is (4 << 3) | 2 for
                            // field 4; both are length-delimited strings.
                            case 10: {
                                var _string = input.readString();
                                bitField |= 0x1;
                                name = _string;
                                break;
                            }
                            case 34: {
                                var _string = input.readString();
                                bitField |= 0x2;
                                title = _string;
                                break;
                            }
                            // Tag 138 is (17 << 3) | 2; each occurrence appends one Item in stream
                            // order.
                            case 138: {
                                // A list frozen by case 3, or still the shared empty list, is
                                // replaced with a mutable copy before the first add.
                                if (!((AbstractProtoList) entries).isMutable) {
                                    entries = mutableCopy(entries);
                                }
                                var m = (Item) input.readMessage(Item.DEFAULT_INSTANCE.getParserForType(), registry);
                                entries.add(m);
                                break;
                            }
                            // Tag 144 is (18 << 3) | 0, a varint read as a 64-bit integer.
                            case 144: {
                                bitField |= 0x4;
                                sequence = input.readInt64();
                                break;
                            }
                            case 194: {
                                // If detail was already read, its builder is captured first, so a
                                // second field 24 is merged into the first instead of replacing
                                // it.
                                var subBuilder = ((bitField & 0x8) == 0x8) ? (ClientInfoBuilder) detail.createBuilder() : null;

                                detail = (ClientInfo) input.readMessage(ClientInfo.defaultInstance.getParserForType(), registry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(detail);
                                    detail = (ClientInfo) subBuilder.build();
                                }
                                bitField |= 0x8;
                                break;
                            }
                            // Tag 200 is (25 << 3) | 0; the value is read as a 32-bit integer and
                            // then checked against the accepted values.
                            case 200: {
                                var value = input.readInt32();
                                switch (value) {
                                    // 1 is the only accepted value; it is stored and sets bit
                                    // 0x10, so it is written back on encode.
                                    case 1: {
                                        bitField |= 0x10;
                                        level = value;
                                        break;
                                    }
                                    default: {
                                        // Any other number, e.g. 2, leaves level and bit 0x10
                                        // untouched and is kept as unknown data under field 25.
                                        storeUnknownInt(25, value);
                                    }
                                }
                                break;
                            }
                            default: {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                            }
                        }
                    } catch (CorruptDataException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new CorruptDataException(e.getMessage()));
                    }
                }
                // Parsed values are stored in this instance; the default instance is returned.
                return defaultInstance;
            }
            // Freezes the entries list so a later parse copies it before adding; scalar and
            // message fields need no step here.
            case 3: {
                ((AbstractProtoList) entries).isMutable = false;
                return null;
            }
            case 4: {
                return new PageInfo();
            }
            case 5: {
                return new PageInfoBuilder();
            }
            case 6: {
                return defaultInstance;
            }
            case 7: {
                // Double-checked locking on the volatile field creates the Parser at most once
                // across threads.
                if (parser == null) {
                    synchronized (PageInfo.class) {
                        if (parser == null) {
                            parser = new Parser(defaultInstance);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    static {
        // Runs after defaultInstance is assigned, since static initializers execute in textual
        // order.
        defaultInstance.markImmutable();
    }
}
