/*
 * Defines a message holding one optional nested PageInfo under field number 1. Bit 0x1 of bitField
 * records whether that field is present. Size and encoding skip the field when the bit is clear.
 * When the bit is set but config is null, they use PageInfo's default instance instead, and the
 * computed size is cached in memoizedSize. dynamicMethod dispatches by index to merge, parse,
 * create instances and builders, and lazily build the shared Parser. PageConfigBuilder sets the
 * field and the same bit together.
 */
package app.model;

import java.io.IOException;

import proto.BinaryReader;
import proto.CorruptDataException;
import proto.ExtensionRegistry;
import proto.Logging;
import proto.MessageParser;
import proto.Parser;
import proto.Visitor;
import proto.VisitorFactory;

public final class PageConfig extends MessageParser {
    public static final PageConfig defaultInstance = new PageConfig();
    public static volatile Parser parser;

    // 1
    public PageInfo config;

    /**
     * Presence bits, where 0x1 means config was set or parsed; this bit, not a null check, decides
     * whether field 1 is encoded.
     */
    public int bitField;

    public static PageConfigBuilder newBuilder() {
        return (PageConfigBuilder) defaultInstance.createBuilder();
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((bitField & 0x1) == 0x1) {
            // Presence comes from the bit, so a null config with the bit set is sized as an empty
            // PageInfo.
            size += Logging.computeMessageSize(1, config == null ? PageInfo.defaultInstance : config);
        }
        size += UnknownFields.getSerializedSize();

        memoizedSize = size;
        return size;
    }

    @Override
    public final void writeTo(Logging logger) throws IOException {
        if ((bitField & 0x1) == 0x1) {
            logger.writeMessage(1, config == null ? PageInfo.defaultInstance : config);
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
                var other = (PageConfig) arg1;
                // The visitor merges the sub-message; presence bits are combined only for the
                // default visitor, e.g. 0x0 | 0x1 gives 0x1.
                config = (PageInfo) visitor.visitMessage(config, other.config);
                if (visitor == VisitorFactory.DEFAULT_VISITOR) {
                    bitField |= other.bitField;
                }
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
                            // Tag 10 is (1 << 3) | 2, field 1 with the length-delimited wire type.
                            case 10: {
                                // When config is already present, a builder seeded from it is
                                // taken before reading, so a second field 1 merges into the
                                // earlier value instead of replacing it.
                                var subBuilder = ((bitField & 0x1) == 0x1) ? (PageInfoBuilder) config.createBuilder() : null;

                                config = (PageInfo) input.readMessage(PageInfo.defaultInstance.getParserForType(), registry);
                                if (subBuilder != null) {
                                    // Merges the just-read PageInfo into the builder holding the
                                    // earlier value, then builds the combined message.
                                    subBuilder.mergeFrom(config);
                                    config = (PageInfo) subBuilder.build();
                                }
                                bitField |= 0x1;
                                break;
                            }
                            default: {
                                // Unrecognised tags are preserved as unknown fields; a false
                                // result ends the loop.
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
                // Parsed values live in this instance; the default instance is what is returned.
                return defaultInstance;
            }
            case 3: {
                // config is a plain message reference with no list to freeze, so nothing is done.
                return null;
            }
            case 4: {
                return new PageConfig();
            }
            case 5: {
                return new PageConfigBuilder();
            }
            case 6: {
                return defaultInstance;
            }
            case 7: {
                // The unsynchronized read is the fast path; the second check inside the lock keeps
                // two threads from each creating a Parser.
                if (parser == null) {
                    synchronized (PageConfig.class) {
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
