/*
 * Message for a whole layered card: two int sizes, the Image record of its saved files under the
 * field named preview, and the layers as a repeated LayerContainer list. Bits track the three
 * single fields. The list has no bit and is written entry by entry in list order, which keeps the
 * bottom-to-top order across save and load. b() and f() share field order and tests, and g()
 * dispatches default lookup, merge, parse and creation by operation number, with
 * GreetingCardBuilder as the builder.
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
 * A layered card: field 1 width (bit 1), 2 height (bit 2), 3 the saved files (bit 4), 4 the layers
 * bottom to top.
 */
public final class GreetingCard extends y_2 {
    public static final GreetingCard defaultInstance = new GreetingCard();
    public static volatile y5.s_2 PARSER;
    /**
     * Bit 1 width, 2 height, 4 preview. layers needs no bit, because an empty list makes the loops
     * write nothing.
     */
    public int bits;
    public int width;
    public int height;
    /**
     * May be null even with bit 4 set; sizing and writing then use Image.defaultInstance in its
     * place.
     */
    public Image preview;
    /**
     * Starts as y5.m0_2.h and is replaced through y_2.m in case 2 whenever its f flag is false.
     */
    public e0_2 layers = y5.m0_2.h;

    static {
        defaultInstance.j();
    }

    public static GreetingCardBuilder newBuilder() {
        return (GreetingCardBuilder) defaultInstance.s();
    }

    @Override
    public final int b() {
        int size = this.c;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bits & 1) == 1) {
            // width and height are sized with m_2.k and written with E, so keep the pair in step
            // if either type changes.
            size += m_2.k(1, this.width);
        }
        if ((this.bits & 2) == 2) {
            size += m_2.k(2, this.height);
        }
        if ((this.bits & 4) == 4) {
            // Sizing applies the same null substitute as f, so a null preview with bit 4 set
            // counts as the default Image.
            size += m_2.n(3, this.preview == null ? Image.defaultInstance : this.preview);
        }
        // Each layer adds the size of field 4 holding that container; zero layers add nothing.
        for (int i = 0; i < this.layers.size(); i++) {
            size += m_2.n(4, (LayerContainer) this.layers.get(i));
        }
        size += b.a();
        this.c = size;
        return size;
    }

    @Override
    public final void f(m_2 output) throws IOException {
        if ((this.bits & 1) == 1) {
            output.E(1, this.width);
        }
        if ((this.bits & 2) == 2) {
            output.E(2, this.height);
        }
        if ((this.bits & 4) == 4) {
            output.G(3, this.preview == null ? Image.defaultInstance : this.preview);
        }
        for (int i = 0; i < this.layers.size(); i++) {
            output.G(4, (LayerContainer) this.layers.get(i));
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
                GreetingCard other = (GreetingCard) second;
                this.width = visitor.p(this.width, other.width, (this.bits & 1) == 1, (other.bits & 1) == 1);
                this.height = visitor.p(this.height, other.height, (this.bits & 2) == 2, (other.bits & 2) == 2);
                // preview and layers merge through the visitor's h and n, which take no presence
                // flags, unlike the two int merges above.
                this.preview = (Image) visitor.h(this.preview, other.preview);
                this.layers = visitor.n(this.layers, other.layers);
                // Only the w_2.a visitor carries other's bits over into this message.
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
                        // Tags: 8 = 1×8+0 and 16 = 2×8+0 are the varint sizes, 26 = 3×8+2 is the
                        // Image, and 34 = 4×8+2 is each layer.
                        int tag = input.u();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.bits |= 1;
                            this.width = input.q();
                        } else if (tag == 16) {
                            this.bits |= 2;
                            this.height = input.q();
                        } else if (tag == 26) {
                            this.bits |= 4;
                            // A second field 3 in the input replaces preview by assignment instead
                            // of being combined with the first.
                            this.preview = (Image) input.m(Image.defaultInstance.h(), registry);
                        } else if (tag == 34) {
                            if (!((c_2) this.layers).f) {
                                this.layers = y_2.m(this.layers);
                            }
                            // Layers are appended in the order read, so the list rebuilds the
                            // saved stacking order.
                            this.layers.add((LayerContainer) input.m(LayerContainer.defaultInstance.h(), registry));
                        } else if (!r(tag, input)) {
                            done = true;
                        }
                    } catch (g0_2 e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new g0_2(e.getMessage()));
                    }
                }
                // The card was read into this instance; the default instance is only what is
                // returned.
                return defaultInstance;
            }
            case 3:
                ((c_2) this.layers).f = false;
                // Case 3 clears the f flag of layers above, so any later add in case 2 copies the
                // list through y_2.m first.
                return null;
            case 4:
                return new GreetingCard();
            case 5:
                return new GreetingCardBuilder();
            case 6:
                return defaultInstance;
            case 7:
                // The parser is made once, lazily; the double null test around the class lock
                // keeps concurrent callers from creating two.
                if (PARSER == null) {
                    synchronized (GreetingCard.class) {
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
