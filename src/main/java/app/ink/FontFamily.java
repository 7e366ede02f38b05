/*
 * Message for one picker font: two strings and an int, tracked by bitField, used both in the
 * FontList catalogue and in Image.fonts, one entry per text layer. b() and f() walk the same three
 * fields under the same bit tests, and b() keeps its total in c. g() dispatches on an operation
 * number to return defaults, merge, parse, or create an instance, a TransformBuilder or the
 * parser. DEFAULT_INSTANCE, with no bits set, is what LayerCollector stores for a text layer that
 * has no font.
 */
package app.ink;

import java.io.IOException;

import y5.g0_2;
import y5.i_2;
import y5.m_2;
import y5.o_2;
import y5.x_2;
import y5.y_2;

/**
 * A font of the picker: field 1 name, 2 fallback type (the core typeface it stands for), 3 the
 * download url. bitField marks the set fields with bits 1, 2 and 4.
 */
public final class FontFamily extends y_2 {
    public static final FontFamily DEFAULT_INSTANCE = new FontFamily();
    public static volatile y5.s_2 PARSER;
    /**
     * Bit 1 name, 2 fallbackType, 4 url. A field's value is sized and written only when its bit is
     * set, whatever it holds.
     */
    public int bitField;
    public String name = "";
    public int fallbackType;
    public String url = "";

    static {
        DEFAULT_INSTANCE.j();
    }

    /**
     * Both this method and case 5 of g yield a TransformBuilder, so that type is the builder of
     * FontFamily messages.
     */
    public static TransformBuilder newBuilder() {
        return (TransformBuilder) DEFAULT_INSTANCE.s();
    }

    @Override
    public final int b() {
        // c holds the earlier total; only -1 makes the sum below run again.
        int size = this.c;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField & 1) == 1) {
            size += m_2.o(1, this.name);
        }
        if ((this.bitField & 2) == 2) {
            // The int is sized by m_2.h and written by E, while the strings go through o and I.
            // Changing a field's type means changing both methods.
            size += m_2.h(2, this.fallbackType);
        }
        if ((this.bitField & 4) == 4) {
            size += m_2.o(3, this.url);
        }
        size += b.a();
        this.c = size;
        return size;
    }

    @Override
    public final void f(m_2 output) throws IOException {
        if ((this.bitField & 1) == 1) {
            output.I(1, this.name);
        }
        if ((this.bitField & 2) == 2) {
            output.E(2, this.fallbackType);
        }
        if ((this.bitField & 4) == 4) {
            output.I(3, this.url);
        }
        b.d(output);
    }

    @Override
    public final Object g(int operation, Object first, Object second) {
        if (operation == 0) {
            throw null;
        }
        switch (operation - 1) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                x_2 visitor = (x_2) first;
                FontFamily other = (FontFamily) second;
                this.name = visitor.a((this.bitField & 1) == 1, this.name, (other.bitField & 1) == 1, other.name);
                // The int merge passes the two values first and the two flags after, the reverse
                // of the argument order of the string merges around it.
                this.fallbackType = visitor.p(this.fallbackType, other.fallbackType, (this.bitField & 2) == 2, (other.bitField & 2) == 2);
                this.url = visitor.a((this.bitField & 4) == 4, this.url, (other.bitField & 4) == 4, other.url);
                if (visitor == y5.w_2.a) {
                    this.bitField |= other.bitField;
                }
                return this;
            }
            case 2: {
                i_2 input = (i_2) first;
                o_2 registry = (o_2) second;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags: 10 = 1×8+2 and 26 = 3×8+2 are the length-delimited strings, and 16
                        // = 2×8+0 is the fallbackType varint.
                        int tag = input.u();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // The string is read before its bit is set, so a read that throws
                            // leaves bitField and name as they were.
                            String name = input.t();
                            this.bitField |= 1;
                            this.name = name;
                        } else if (tag == 16) {
                            this.bitField |= 2;
                            this.fallbackType = input.q();
                        } else if (tag == 26) {
                            String url = input.t();
                            this.bitField |= 4;
                            this.url = url;
                        } else if (!r(tag, input)) {
                            // An unknown tag that r refuses ends the loop, keeping whatever fields
                            // were already read.
                            done = true;
                        }
                    } catch (g0_2 e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new g0_2(e.getMessage()));
                    }
                }
                // Parsing filled this instance; the default instance is only the return value.
                return DEFAULT_INSTANCE;
            }
            case 3:
                return null;
            case 4:
                return new FontFamily();
            case 5:
                return new TransformBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // The parser is created once, lazily; the volatile field and the second null test
                // under the class lock keep racing threads from making two.
                if (PARSER == null) {
                    synchronized (FontFamily.class) {
                        if (PARSER == null) {
                            PARSER = new y5.s_2(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
