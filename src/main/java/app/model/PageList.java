/*
 * Defines a message holding only a repeated list of Item messages under field number 1, with no
 * presence bits. Size and encoding walk the list in order, with one field 1 entry per element, and
 * the size is cached in memoizedSize. dynamicMethod dispatches by index to merge the lists, parse
 * items from a stream, freeze the list, create instances or builders, and lazily create the shared
 * Parser. The builder type used for this message is ResponseBuilder.
 */
package app.model;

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

public final class PageList extends MessageParser {
    public static final PageList defaultInstance = new PageList();
    public static volatile Parser parser;

    // 1
    public ProtoList items = EmptyProtoList.EMPTY_LIST;

    /**
     * Returns the ResponseBuilder produced through the default instance's createBuilder.
     */
    public static ResponseBuilder newBuilder() {
        return (ResponseBuilder) defaultInstance.createBuilder();
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed; an empty items list with no unknown fields caches a size of
        // 0.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            var m = (BinaryData) items.get(i);
            size += Logging.computeMessageSize(1, m);
        }
        size += UnknownFields.getSerializedSize();

        memoizedSize = size;
        return size;
    }

    @Override
    public final void writeTo(Logging logger) throws IOException {
        // Elements are written in list order, the same walk that getSerializedSize sums.
        for (int i = 0; i < items.size(); i++) {
            var m = (BinaryData) items.get(i);
            logger.writeMessage(1, m);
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
                var other = (PageList) arg1;
                // Only the list is merged; there are no presence bits to combine.
                items = visitor.visitList(items, other.items);
                return this;
            }
            case 2: {
                var input = (BinaryReader) arg0;
                var registry = (ExtensionRegistry) arg1;

                for (var done = false; !done;) {
                    try {
                        var tag = 0;

                        tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is (1 << 3) | 2; each occurrence appends one length-delimited
                            // Item in stream order.
                            case 10: {
                                // A frozen or shared empty list is replaced with a mutable copy
                                // before the first add.
                                if (!((AbstractProtoList) items).isMutable) {
                                    items = mutableCopy(items);
                                }
                                var m = (Item) input.readMessage(Item.DEFAULT_INSTANCE.getParserForType(), registry);
                                items.add(m);
                                break;
                            }
                            default: {
                                // Unrecognised tags are kept as unknown fields; a false result
                                // ends the loop.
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
                // Items were added to this instance; the default instance is returned.
                return defaultInstance;
            }
            // Freezes items so a later parse into this instance copies the list before appending.
            case 3: {
                ((AbstractProtoList) items).isMutable = false;
                return null;
            }
            case 4: {
                return new PageList();
            }
            case 5: {
                // Creates a ResponseBuilder, the same type newBuilder casts its result to.
                return new ResponseBuilder();
            }
            case 6: {
                return defaultInstance;
            }
            case 7: {
                // Double-checked locking on the volatile field creates the Parser at most once
                // across threads.
                if (parser == null) {
                    synchronized (PageList.class) {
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
        // Must follow the defaultInstance initializer, which runs first because it appears earlier
        // in the class.
        defaultInstance.markImmutable();
    }
}
