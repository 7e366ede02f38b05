/*
 * Message for one card layer, made of up to four optional sub-messages: the common LayerProto, a
 * BitmapLayerProto, a TextLayerMessage, and a second BitmapLayerProto for the masked variant. Each
 * part has its own bit, so the bitmap and masked parts share a type and differ only in field
 * number (2 or 4) and bit (2 or 8). b() and f() test the bits in field order and put the type's
 * default instance in place of a null part. g() handles default lookup, merge, parse and creation
 * by operation number, and LayerContainerBuilder sets the text and masked parts.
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
 * One card layer: field 1 the common part (bit 1), 2 the bitmap part (bit 2), 3 the text part
 * (bit 4) and 4 the masked bitmap part (bit 8). ImageDrawable picks the layer class from the bits.
 */
public final class LayerContainer extends y_2 {
    public static final LayerContainer defaultInstance = new LayerContainer();
    public static volatile y5.s_2 PARSER;
    /**
     * Bits: 1 layer, 2 bitmapLayer, 4 textLayer, 8 maskedLayer. For example, bits = 9 means a
     * common part plus a masked bitmap part, with no plain bitmap part.
     */
    public int bits;
    public LayerProto layer;
    public BitmapLayerProto bitmapLayer;
    public TextLayerMessage textLayer;
    /**
     * Same message type as bitmapLayer; only field 4 and bit 8 tell it apart on the wire.
     */
    public BitmapLayerProto maskedLayer;

    static {
        defaultInstance.j();
    }

    public static LayerContainerBuilder newBuilder() {
        return (LayerContainerBuilder) defaultInstance.s();
    }

    /** The common layer part, or its default when unset. */
    public final LayerProto getBase() {
        // Tests the reference rather than bit 1, so the result is a LayerProto even for a
        // container built without a common part.
        return layer == null ? LayerProto.defaultInstance : layer;
    }

    /** The text part, or its default when unset. */
    public final TextLayerMessage getTextLayer() {
        // Same null-to-default rule as getBase: a layer without a text part yields
        // TextLayerMessage.defaultInstance instead of null.
        return textLayer == null ? TextLayerMessage.defaultInstance : textLayer;
    }

    @Override
    public final int b() {
        int size = this.c;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bits & 1) == 1) {
            // A null part whose bit is set is sized as that type's default instance, exactly as f
            // writes it.
            size += m_2.n(1, this.layer == null ? LayerProto.defaultInstance : this.layer);
        }
        if ((this.bits & 2) == 2) {
            size += m_2.n(2, this.bitmapLayer == null ? BitmapLayerProto.defaultInstance : this.bitmapLayer);
        }
        if ((this.bits & 4) == 4) {
            size += m_2.n(3, this.textLayer == null ? TextLayerMessage.defaultInstance : this.textLayer);
        }
        // Bit 8 is the highest in use. The four tests run in field order 1 to 4, the same order f
        // writes in.
        if ((this.bits & 8) == 8) {
            size += m_2.n(4, this.maskedLayer == null ? BitmapLayerProto.defaultInstance : this.maskedLayer);
        }
        size += b.a();
        this.c = size;
        return size;
    }

    @Override
    public final void f(m_2 output) throws IOException {
        if ((this.bits & 1) == 1) {
            output.G(1, this.layer == null ? LayerProto.defaultInstance : this.layer);
        }
        if ((this.bits & 2) == 2) {
            output.G(2, this.bitmapLayer == null ? BitmapLayerProto.defaultInstance : this.bitmapLayer);
        }
        if ((this.bits & 4) == 4) {
            output.G(3, this.textLayer == null ? TextLayerMessage.defaultInstance : this.textLayer);
        }
        if ((this.bits & 8) == 8) {
            output.G(4, this.maskedLayer == null ? BitmapLayerProto.defaultInstance : this.maskedLayer);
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
                LayerContainer other = (LayerContainer) second;
                // All four parts merge through the visitor's h without presence flags; bits carry
                // over only for w_2.a below.
                this.layer = (LayerProto) visitor.h(this.layer, other.layer);
                this.bitmapLayer = (BitmapLayerProto) visitor.h(this.bitmapLayer, other.bitmapLayer);
                this.textLayer = (TextLayerMessage) visitor.h(this.textLayer, other.textLayer);
                this.maskedLayer = (BitmapLayerProto) visitor.h(this.maskedLayer, other.maskedLayer);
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
                        // Tags 10, 18, 26 and 34 are fields 1 to 4, each n×8+2 as a
                        // length-delimited sub-message.
                        int tag = input.u();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.bits |= 1;
                            this.layer = (LayerProto) input.m(LayerProto.defaultInstance.h(), registry);
                        } else if (tag == 18) {
                            this.bits |= 2;
                            // Fields 2 and 4 both parse with BitmapLayerProto's parser; only the
                            // tag decides which slot and which bit receive the result.
                            this.bitmapLayer = (BitmapLayerProto) input.m(BitmapLayerProto.defaultInstance.h(), registry);
                        } else if (tag == 26) {
                            this.bits |= 4;
                            this.textLayer = (TextLayerMessage) input.m(TextLayerMessage.defaultInstance.h(), registry);
                        } else if (tag == 34) {
                            this.bits |= 8;
                            this.maskedLayer = (BitmapLayerProto) input.m(BitmapLayerProto.defaultInstance.h(), registry);
                        } else if (!r(tag, input)) {
                            done = true;
                        }
                    } catch (g0_2 e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new g0_2(e.getMessage()));
                    }
                }
                // Parsing fills this instance; the default instance is only the return value.
                return defaultInstance;
            }
            case 3:
                // Case 3 returns null without touching any field, since this message holds no
                // list.
                return null;
            case 4:
                return new LayerContainer();
            case 5:
                // Case 5 creates a LayerContainerBuilder, whose setters write textLayer with bit 4
                // and maskedLayer with bit 8.
                return new LayerContainerBuilder();
            case 6:
                return defaultInstance;
            case 7:
                // The parser is created once, lazily; the volatile field plus the recheck inside
                // the class lock keep racing threads from building two.
                if (PARSER == null) {
                    synchronized (LayerContainer.class) {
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
