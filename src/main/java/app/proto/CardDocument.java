/*
 * Holds a saved card as a message that measures, writes, merges and parses itself. Each field is
 * written only when its bit in bitField0 is set, in ascending field number. Bits 128 and 256 are
 * never used, and the layered card sits at field 10 under bit 512. The two nested messages fall
 * back to their default instance when the reference is null, so a set bit with a null reference
 * writes the default message. g() dispatches on an operation number as the other messages do, and
 * the CardEditor that newBuilder casts to is the type its operation 6 creates.
 */
package app.proto;

import app.ink.GreetingCard;
import app.ink.Stroke;

import java.io.IOException;

import y5.g0_2;
import y5.i_2;
import y5.m_2;
import y5.o_2;
import y5.x_2;
import y5.y_2;

/**
 * A saved card: field 1 the URI of its picture (bit 1), 2 the name of its effect (bit 2), the text
 * of a card saved before layers (3 text, 4 and 5 its position, 6 its size, 7 its style; bits 4 to
 * 64), and 10 the layered card (bit 512). The files in GreetingApplication.CARDS_DIR hold one each.
 */
public final class CardDocument extends y_2 {
    public static final CardDocument DEFAULT_INSTANCE = new CardDocument();
    public static volatile y5.s_2 PARSER;
    /**
     * Bits 1 to 64 map to fields 1 to 7 in order. Field 10 uses 512, that is 1 << 9, leaving 128
     * and 256 unused.
     */
    public int bitField0;
    public String imageUri = "";
    public String effectName = "";
    public String text = "";
    public float textX;
    public float textY;
    public float textSize;
    /**
     * May be null even when bit 64 is set, so readers go through getStyle.
     */
    public Stroke style;
    public GreetingCard greetingCard;

    static {
        DEFAULT_INSTANCE.j();
    }

    /** The style of a card saved before layers, or the default style. */
    public final Stroke getStyle() {
        return style == null ? Stroke.DEFAULT_INSTANCE : style;
    }

    public static CardEditor newBuilder() {
        return (CardEditor) DEFAULT_INSTANCE.s();
    }

    @Override
    public final int b() {
        int size = this.c;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0 & 1) == 1) {
            size += m_2.o(1, this.imageUri);
        }
        if ((this.bitField0 & 2) == 2) {
            size += m_2.o(2, this.effectName);
        }
        if ((this.bitField0 & 4) == 4) {
            size += m_2.o(3, this.text);
        }
        if ((this.bitField0 & 8) == 8) {
            // The floats pass only their field number, while strings and nested messages also pass
            // their value.
            size += m_2.j(4);
        }
        if ((this.bitField0 & 16) == 16) {
            size += m_2.j(5);
        }
        if ((this.bitField0 & 32) == 32) {
            size += m_2.j(6);
        }
        if ((this.bitField0 & 64) == 64) {
            // Measured through getStyle, so a null style with bit 64 set is measured as
            // Stroke.DEFAULT_INSTANCE, matching what f writes.
            size += m_2.n(7, getStyle());
        }
        if ((this.bitField0 & 512) == 512) {
            // In the same way, a null greetingCard is measured as GreetingCard.defaultInstance.
            size += m_2.n(10, this.greetingCard == null ? GreetingCard.defaultInstance : this.greetingCard);
        }
        size += b.a();
        this.c = size;
        return size;
    }

    @Override
    public final void f(m_2 output) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            output.I(1, this.imageUri);
        }
        if ((this.bitField0 & 2) == 2) {
            output.I(2, this.effectName);
        }
        if ((this.bitField0 & 4) == 4) {
            output.I(3, this.text);
        }
        if ((this.bitField0 & 8) == 8) {
            output.D(this.textX, 4);
        }
        if ((this.bitField0 & 16) == 16) {
            output.D(this.textY, 5);
        }
        if ((this.bitField0 & 32) == 32) {
            output.D(this.textSize, 6);
        }
        if ((this.bitField0 & 64) == 64) {
            output.G(7, getStyle());
        }
        if ((this.bitField0 & 512) == 512) {
            // The same substitution as in b, so the measured and written sizes agree.
            output.G(10, this.greetingCard == null ? GreetingCard.defaultInstance : this.greetingCard);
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
                CardDocument other = (CardDocument) second;
                this.imageUri = visitor.a((this.bitField0 & 1) == 1, this.imageUri, (other.bitField0 & 1) == 1, other.imageUri);
                this.effectName = visitor.a((this.bitField0 & 2) == 2, this.effectName, (other.bitField0 & 2) == 2, other.effectName);
                this.text = visitor.a((this.bitField0 & 4) == 4, this.text, (other.bitField0 & 4) == 4, other.text);
                this.textX = visitor.b((this.bitField0 & 8) == 8, this.textX, (other.bitField0 & 8) == 8, other.textX);
                this.textY = visitor.b((this.bitField0 & 16) == 16, this.textY, (other.bitField0 & 16) == 16, other.textY);
                this.textSize = visitor.b((this.bitField0 & 32) == 32, this.textSize, (other.bitField0 & 32) == 32, other.textSize);
                // The nested messages merge through h with no presence flags; their bits change
                // only through the OR below.
                this.style = (Stroke) visitor.h(this.style, other.style);
                this.greetingCard = (GreetingCard) visitor.h(this.greetingCard, other.greetingCard);
                // Only with the visitor held in y5.w_2.a are the other document's bits ORed in;
                // with any other visitor, bitField0 stays as it was.
                if (visitor == y5.w_2.a) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            }
            case 2: {
                i_2 input = (i_2) first;
                o_2 registry = (o_2) second;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags are the field number shifted left three bits plus a wire type. 37,
                        // 45 and 53 are fields 4 to 6 as 32-bit floats, 58 = 7 << 3 | 2 is the
                        // style and 82 = 10 << 3 | 2 the layered card.
                        int tag = input.u();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.bitField0 |= 1;
                            this.imageUri = input.t();
                        } else if (tag == 18) {
                            this.bitField0 |= 2;
                            this.effectName = input.t();
                        } else if (tag == 26) {
                            this.bitField0 |= 4;
                            this.text = input.t();
                        } else if (tag == 37) {
                            this.bitField0 |= 8;
                            this.textX = input.j();
                        } else if (tag == 45) {
                            this.bitField0 |= 16;
                            this.textY = input.j();
                        } else if (tag == 53) {
                            this.bitField0 |= 32;
                            this.textSize = input.j();
                        } else if (tag == 58) {
                            this.bitField0 |= 64;
                            // A repeated tag 58 replaces the style with the newly parsed one
                            // rather than merging the two. Tag 82 does the same for the card.
                            this.style = (Stroke) input.m(Stroke.DEFAULT_INSTANCE.h(), registry);
                        } else if (tag == 82) {
                            this.bitField0 |= 512;
                            this.greetingCard = (GreetingCard) input.m(GreetingCard.defaultInstance.h(), registry);
                        } else if (!r(tag, input)) {
                            done = true;
                        }
                    } catch (g0_2 e) {
                        // Parse failures leave as a RuntimeException, with an IOException first
                        // wrapped in a g0_2 carrying its message.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new g0_2(e.getMessage()));
                    }
                }
                // The parsed fields are in this, while the shared default is what the branch
                // returns.
                return DEFAULT_INSTANCE;
            }
            case 3:
                return null;
            case 4:
                return new CardDocument();
            case 5:
                return new CardEditor();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // Built once on the first request, under a lock on the class and checked again
                // inside it, so racing threads share one parser.
                if (PARSER == null) {
                    synchronized (CardDocument.class) {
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
