/*
 * Defines a message with no declared fields, so its encoded form holds only the unknown fields
 * kept from parsing. Its size is computed once and cached in memoizedSize. dynamicMethod is a
 * single indexed entry point. It returns the shared immutable default instance, a fresh instance
 * or builder, or a lazily created Parser, and it can also parse a stream into this instance. The
 * static initializer freezes the default instance after it is constructed.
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

public final class EmptyMessage extends MessageParser {
    /**
     * Shared instance returned by several dynamicMethod cases and passed to EmptyMessageBuilder as
     * its prototype; it is frozen in the static block at the end.
     */
    public static final EmptyMessage defaultInstance = new EmptyMessage();
    /**
     * Created on first request in case 7; volatile so the double-checked locking there publishes a
     * fully constructed Parser to other threads.
     */
    public static volatile Parser parser;

    public static EmptyMessageBuilder newBuilder() {
        return (EmptyMessageBuilder) defaultInstance.createBuilder();
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks a size not yet computed; any other value is returned without re-encoding.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        size += UnknownFields.getSerializedSize();

        memoizedSize = size;
        return size;
    }

    @Override
    public final void writeTo(Logging logger) throws IOException {
        UnknownFields.writeTo(logger);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Method indices start at 1; 0 is rejected.
        if (method == 0) {
            throw new NullPointerException();
        }
        // After the shift, 0 and 6 return the default instance, 1 merges, 2 parses, 3 freezes, 4
        // and 5 create a message or builder, and 7 returns the parser; any other index reaches
        // UnsupportedOperationException.
        switch (method - 1) {
            case 0: {
                return defaultInstance;
            }
            case 1: {
                var visitor = (Visitor) arg0;
                var other = (EmptyMessage) arg1;
                // With no fields to merge, the visitor and the other message are not consulted and
                // this instance is returned as is.
                return this;
            }
            case 2: {
                var input = (BinaryReader) arg0;
                var registry = (ExtensionRegistry) arg1;

                // Reads tags until the reader returns 0 at end of input or parseUnknownField
                // returns false; every nonzero tag is kept as an unknown field.
                for (var done = false; !done;) {
                    try {
                        var tag = 0;

                        tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                            }
                        }
                    } catch (CorruptDataException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Plain I/O failures are first turned into CorruptDataException, so
                        // callers see one corruption type inside the RuntimeException.
                        throw new RuntimeException(new CorruptDataException(e.getMessage()));
                    }
                }
                // Parsed data is stored into this instance, but the value returned is the default
                // instance.
                return defaultInstance;
            }
            case 3: {
                // There is nothing mutable to freeze here, so this case only returns null.
                return null;
            }
            case 4: {
                return new EmptyMessage();
            }
            case 5: {
                return new EmptyMessageBuilder();
            }
            case 6: {
                return defaultInstance;
            }
            case 7: {
                if (parser == null) {
                    synchronized (EmptyMessage.class) {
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
        // Must come after the defaultInstance initializer, which runs first because static
        // initializers execute in textual order.
        defaultInstance.markImmutable();
    }
}
