/*
 * Message for the saved files of a card: the folder name, the number of layer bitmaps, and one
 * FontFamily per text layer. GreetingCard embeds it as field 3. LayerCollector.finish fills fonts
 * through an ImageBuilder with the same copy-then-append steps that parsing uses here. b() and f()
 * cover name and bitmapCount under bits 1 and 2 and then the fonts list in order; g() handles
 * default lookup, merge, parse and creation by operation number.
 */
package app.ink;

import java.io.IOException;

import y5.c_2;
import y5.e0_2;
import y5.g0_2;
import y5.i_2;
import y5.m_2;
import y5.o_2;
import y5.x_2;
import y5.y_2;

/**
 * The saved files of a card: field 1 name (the folder under Pictures, bit 1), 2 the number of
 * layer bitmaps (bit 2), 3 the fonts of the text layers in layer order.
 */
public final class Image extends y_2 {
    public static final Image defaultInstance = new Image();
    public static volatile y5.s_2 PARSER;
    /**
     * Bit 1 name, 2 bitmapCount. fonts has no bit and is written whenever it has entries.
     */
    public int bits;
    public String name = "";
    public int bitmapCount;
    /**
     * Holds one entry per text layer, not per layer, in layer order, so index i matches the i-th
     * text layer.
     */
    public e0_2 fonts = y5.m0_2.h;

    static {
        defaultInstance.j();
    }

    public static ImageBuilder newBuilder() {
        return (ImageBuilder) defaultInstance.s();
    }

    @Override
    public final int b() {
        int size = this.c;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bits & 1) == 1) {
            size += m_2.o(1, this.name);
        }
        if ((this.bits & 2) == 2) {
            size += m_2.k(2, this.bitmapCount);
        }
        // Each font adds the size of field 3 holding that family; an empty list adds nothing.
        for (int i = 0; i < this.fonts.size(); i++) {
            size += m_2.n(3, (FontFamily) this.fonts.get(i));
        }
        size += b.a();
        this.c = size;
        return size;
    }

    @Override
    public final void f(m_2 output) throws IOException {
        if ((this.bits & 1) == 1) {
            output.I(1, this.name);
        }
        if ((this.bits & 2) == 2) {
            output.E(2, this.bitmapCount);
        }
        for (int i = 0; i < this.fonts.size(); i++) {
            output.G(3, (FontFamily) this.fonts.get(i));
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
                return defaultInstance;
            case 1: {
                x_2 visitor = (x_2) first;
                Image other = (Image) second;
                // The string and the int go through the visitor's a and p, each with both presence
                // flags; the list goes through n without flags.
                this.name = visitor.a((this.bits & 1) == 1, this.name, (other.bits & 1) == 1, other.name);
                this.bitmapCount = visitor.p(this.bitmapCount, other.bitmapCount, (this.bits & 2) == 2, (other.bits & 2) == 2);
                this.fonts = visitor.n(this.fonts, other.fonts);
                if (visitor == y5.w_2.a) {
                    this.bits |= other.bits;
                }
                return this;
            }
            case 2: {
                i_2 input = (i_2) first;
                o_2 registry = (o_2) second;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags: 10 = 1×8+2 is the name string, 16 = 2×8+0 is the count varint, and
                        // 26 = 3×8+2 is each FontFamily.
                        int tag = input.u();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.bits |= 1;
                            this.name = input.t();
                        } else if (tag == 16) {
                            this.bits |= 2;
                            this.bitmapCount = input.q();
                        } else if (tag == 26) {
                            // When the f flag is false, y_2.m replaces fonts before the add, the
                            // same step LayerCollector.finish takes.
                            if (!((c_2) this.fonts).f) {
                                this.fonts = y_2.m(this.fonts);
                            }
                            // Each entry is parsed by FontFamily's own parser with the same
                            // registry and appended in input order.
                            this.fonts.add((FontFamily) input.m(FontFamily.DEFAULT_INSTANCE.h(), registry));
                        } else if (!r(tag, input)) {
                            done = true;
                        }
                    } catch (g0_2 e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new g0_2(e.getMessage()));
                    }
                }
                return defaultInstance;
            }
            case 3:
                ((c_2) this.fonts).f = false;
                // Case 3 clears the f flag of fonts, so code that checks the flag, such as case 2
                // and LayerCollector.finish, copies the list through y_2.m before adding.
                return null;
            case 4:
                return new Image();
            case 5:
                // Case 5 creates an ImageBuilder, the type LayerCollector.finish works through.
                return new ImageBuilder();
            case 6:
                return defaultInstance;
            case 7:
                // Lazy single creation of the parser, guarded by the volatile field and the class
                // lock.
                if (PARSER == null) {
                    synchronized (Image.class) {
                        if (PARSER == null) {
                            PARSER = new y5.s_2(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
