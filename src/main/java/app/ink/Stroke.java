/*
 * Holds a stroke with eleven optional fields, each flagged by a bit in presenceBits, plus a
 * repeated list of Point2 values that has no bit. b sums and caches the encoded size and f writes
 * the set fields in field-number order, with the points between numbers 6 and 8. g dispatches by
 * operation to a merge, a tag-driven parse loop, clearing the list's f flag, new instances and
 * builders, or a shared parser. A field added here needs the same bit and number in all four of b,
 * f, the merge and the parse.
 */
package app.ink;

import java.io.IOException;

import enums.EnumConverter;
import y5.b_2;
import y5.c_2;
import y5.e0_2;
import y5.g0_2;
import y5.i_2;
import y5.m0_2;
import y5.m_2;
import y5.o_2;
import y5.x_2;
import y5.y_2;

public final class Stroke extends y_2 {
    public static final Stroke DEFAULT_INSTANCE = new Stroke();
    public static volatile y5.s_2 PARSER;
    public int blendMode_;
    public int brushType_;
    public int color_;
    public float scaleX_;
    public float scaleY_;
    public float size_;
    public float angle_;
    public int secondaryColor_;
    public int startTime_;
    /**
     * When bit 32 is set but this is null, b and f use FontFamily.DEFAULT_INSTANCE in its place.
     */
    public FontFamily fontFamily_;
    /**
     * Repeated Point2 list with no presence bit; every element is sized and written under number
     * 7, and an empty list contributes nothing.
     */
    public e0_2 points_;
    /**
     * Bits in presenceBits: 1 toolType_, 2 blendMode_, 4 color_, 8 secondaryColor_, 16 size_, 32
     * fontFamily_, 64 startTime_, 128 angle_, 256 scaleX_, 512 scaleY_, 1024 brushType_.
     */
    public int toolType_;
    // Bit flags marking which optional fields are set.
    public int presenceBits;

    public Stroke() {
        // toolType_, blendMode_ and brushType_ start at 1 and points_ at the shared m0_2.h object,
        // all without setting bits, so a fresh instance writes none of the three until a bit is
        // set.
        this.toolType_ = 1;
        this.blendMode_ = 1;
        this.points_ = m0_2.h;
        this.brushType_ = 1;
    }

    static {
        DEFAULT_INSTANCE.j();
    }

    public static StrokeBuilder newBuilder() {
        // The cast relies on s() returning a StrokeBuilder; any other type would fail with
        // ClassCastException.
        return (StrokeBuilder) DEFAULT_INSTANCE.s();
    }

    @Override
    public final int b() {
        // As in Point2, -1 in c marks an uncomputed size; otherwise the cached value returns at
        // once.
        int size = this.c;
        if (size != -1) {
            return size;
        }
        int total;
        int index = 0;
        // The enum fields 1, 2 and 12 add a term that depends on their value through m_2.h, while
        // the int and float fields add one keyed only by their field number.
        if ((this.presenceBits & 1) == 1) {
            total = 0 + m_2.h(1, this.toolType_);
        } else {
            total = 0;
        }
        if ((this.presenceBits & 2) == 2) {
            total += m_2.h(2, this.blendMode_);
        }
        if ((this.presenceBits & 4) == 4) {
            total += m_2.i(3);
        }
        if ((this.presenceBits & 8) == 8) {
            total += m_2.i(4);
        }
        if ((this.presenceBits & 16) == 16) {
            total += m_2.j(5);
        }
        if ((this.presenceBits & 32) == 32) {
            FontFamily fontFamily;
            if (this.fontFamily_ == null) {
                fontFamily = FontFamily.DEFAULT_INSTANCE;
            } else {
                fontFamily = this.fontFamily_;
            }
            total += m_2.n(6, fontFamily);
        }
        // One term per list element, so a stroke of 50 points adds 50 terms under number 7.
        while (index < this.points_.size()) {
            total += m_2.n(7, (b_2) this.points_.get(index));
            index++;
        }
        if ((this.presenceBits & 64) == 64) {
            total += m_2.i(8);
        }
        if ((this.presenceBits & 128) == 128) {
            total += m_2.j(9);
        }
        if ((this.presenceBits & 256) == 256) {
            total += m_2.j(10);
        }
        if ((this.presenceBits & 512) == 512) {
            total += m_2.j(11);
        }
        if ((this.presenceBits & 1024) == 1024) {
            total += m_2.h(12, this.brushType_);
        }
        // b.a() goes on top of the field total before it is cached in c.
        size = b.a() + total;
        this.c = size;
        return size;
    }

    @Override
    public final void f(m_2 output) throws IOException {
        // Writes in the same order and under the same numbers that b sums: enums with E, ints with
        // z, floats with D and nested values with G, ending with b.d.
        if ((this.presenceBits & 1) == 1) {
            output.E(1, this.toolType_);
        }
        if ((this.presenceBits & 2) == 2) {
            output.E(2, this.blendMode_);
        }
        if ((this.presenceBits & 4) == 4) {
            output.z(3, this.color_);
        }
        if ((this.presenceBits & 8) == 8) {
            output.z(4, this.secondaryColor_);
        }
        if ((this.presenceBits & 16) == 16) {
            output.D(this.size_, 5);
        }
        if ((this.presenceBits & 32) == 32) {
            FontFamily fontFamily;
            if (this.fontFamily_ == null) {
                fontFamily = FontFamily.DEFAULT_INSTANCE;
            } else {
                fontFamily = this.fontFamily_;
            }
            output.G(6, fontFamily);
        }
        for (int i = 0; i < this.points_.size(); i++) {
            output.G(7, (b_2) this.points_.get(i));
        }
        if ((this.presenceBits & 64) == 64) {
            output.z(8, this.startTime_);
        }
        if ((this.presenceBits & 128) == 128) {
            output.D(this.angle_, 9);
        }
        if ((this.presenceBits & 256) == 256) {
            output.D(this.scaleX_, 10);
        }
        if ((this.presenceBits & 512) == 512) {
            output.D(this.scaleY_, 11);
        }
        if ((this.presenceBits & 1024) == 1024) {
            output.E(12, this.brushType_);
        }
        b.d(output);
    }

    // Dispatches the generated-message operations: default instance, merge, parse,
    // make immutable, new instance, new builder and parser.
    @Override
    public final Object g(int operation, Object first, Object second) {
        // Operation 0 throws a NullPointerException through throw null; the rest are shifted down
        // by one, so operation 4 selects case 3, which clears the f flag on points_.
        if (operation == 0) {
            throw null;
        }
        switch (operation - 1) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                x_2 visitor = (x_2) first;
                Stroke stroke = (Stroke) second;
                // The flag variables are reused for every field and recomputed before each call;
                // int fields go to visitor.p with both values first, floats to visitor.b with each
                // flag before its value.
                boolean otherHasBrushType = true;
                boolean hasThis = (this.presenceBits & 1) == 1;
                int toolType = this.toolType_;
                boolean hasOther = (stroke.presenceBits & 1) == 1;
                this.toolType_ = visitor.p(toolType, stroke.toolType_, hasThis, hasOther);
                if ((this.presenceBits & 2) == 2) {
                    hasThis = true;
                } else {
                    hasThis = false;
                }
                int blendMode = this.blendMode_;
                if ((stroke.presenceBits & 2) == 2) {
                    hasOther = true;
                } else {
                    hasOther = false;
                }
                this.blendMode_ = visitor.p(blendMode, stroke.blendMode_, hasThis, hasOther);
                if ((this.presenceBits & 4) == 4) {
                    hasThis = true;
                } else {
                    hasThis = false;
                }
                int color = this.color_;
                if ((stroke.presenceBits & 4) == 4) {
                    hasOther = true;
                } else {
                    hasOther = false;
                }
                this.color_ = visitor.p(color, stroke.color_, hasThis, hasOther);
                if ((this.presenceBits & 8) == 8) {
                    hasThis = true;
                } else {
                    hasThis = false;
                }
                int secondaryColor = this.secondaryColor_;
                if ((stroke.presenceBits & 8) == 8) {
                    hasOther = true;
                } else {
                    hasOther = false;
                }
                this.secondaryColor_ = visitor.p(secondaryColor, stroke.secondaryColor_, hasThis, hasOther);
                if ((this.presenceBits & 16) == 16) {
                    hasThis = true;
                } else {
                    hasThis = false;
                }
                float size = this.size_;
                if ((stroke.presenceBits & 16) == 16) {
                    hasOther = true;
                } else {
                    hasOther = false;
                }
                this.size_ = visitor.b(hasThis, size, hasOther, stroke.size_);
                // fontFamily_ and points_ are merged by h and n without consulting presence bits,
                // so within this case bit 32 changes only through the OR below.
                this.fontFamily_ = (FontFamily) visitor.h(this.fontFamily_, stroke.fontFamily_);
                this.points_ = visitor.n(this.points_, stroke.points_);
                if ((this.presenceBits & 64) == 64) {
                    hasThis = true;
                } else {
                    hasThis = false;
                }
                int startTime = this.startTime_;
                if ((stroke.presenceBits & 64) == 64) {
                    hasOther = true;
                } else {
                    hasOther = false;
                }
                this.startTime_ = visitor.p(startTime, stroke.startTime_, hasThis, hasOther);
                if ((this.presenceBits & 128) == 128) {
                    hasThis = true;
                } else {
                    hasThis = false;
                }
                float angle = this.angle_;
                if ((stroke.presenceBits & 128) == 128) {
                    hasOther = true;
                } else {
                    hasOther = false;
                }
                this.angle_ = visitor.b(hasThis, angle, hasOther, stroke.angle_);
                if ((this.presenceBits & 256) == 256) {
                    hasThis = true;
                } else {
                    hasThis = false;
                }
                float scaleX = this.scaleX_;
                if ((stroke.presenceBits & 256) == 256) {
                    hasOther = true;
                } else {
                    hasOther = false;
                }
                this.scaleX_ = visitor.b(hasThis, scaleX, hasOther, stroke.scaleX_);
                if ((this.presenceBits & 512) == 512) {
                    hasThis = true;
                } else {
                    hasThis = false;
                }
                float scaleY = this.scaleY_;
                if ((stroke.presenceBits & 512) == 512) {
                    hasOther = true;
                } else {
                    hasOther = false;
                }
                this.scaleY_ = visitor.b(hasThis, scaleY, hasOther, stroke.scaleY_);
                if ((this.presenceBits & 1024) == 1024) {
                    hasThis = true;
                } else {
                    hasThis = false;
                }
                int brushType = this.brushType_;
                // otherHasBrushType starts true and is cleared when the other stroke lacks bit
                // 1024, giving the same flag the earlier fields compute.
                if ((stroke.presenceBits & 1024) != 1024) {
                    otherHasBrushType = false;
                }
                this.brushType_ = visitor.p(brushType, stroke.brushType_, hasThis, otherHasBrushType);
                // Only the w_2.a visitor ORs the other stroke's bits in; for example 0x005 with
                // 0x400 gives 0x405.
                if (visitor == y5.w_2.a) {
                    this.presenceBits |= stroke.presenceBits;
                }
                return this;
            }
            case 2: {
                i_2 binaryReader = (i_2) first;
                o_2 registry = (o_2) second;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 ends the loop and unmatched tags go to r, whose false result also
                        // stops reading; each matched tag fills the field f writes under the
                        // matching number and sets its bit.
                        int tag = binaryReader.u();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                // Values for which EnumConverter.forNumber gives 0 go to k with
                                // number 1 and leave toolType_ and its bit unchanged.
                                int value = binaryReader.q();
                                if (EnumConverter.forNumber(value) == 0) {
                                    k(1, value);
                                } else {
                                    this.presenceBits |= 1;
                                    this.toolType_ = value;
                                }
                                break;
                            }
                            case 16: {
                                int value = binaryReader.q();
                                // Only 1, 2 and 3 are stored; a value such as 4 goes to k(2, 4)
                                // and blendMode_ keeps its earlier value.
                                boolean known = value == 1 || value == 2 || value == 3;
                                if (!known) {
                                    k(2, value);
                                } else {
                                    this.presenceBits |= 2;
                                    this.blendMode_ = value;
                                }
                                break;
                            }
                            case 29:
                                this.presenceBits |= 4;
                                this.color_ = binaryReader.o();
                                break;
                            case 37:
                                this.presenceBits |= 8;
                                this.secondaryColor_ = binaryReader.o();
                                break;
                            case 45:
                                this.presenceBits |= 16;
                                this.size_ = binaryReader.j();
                                break;
                            case 50: {
                                TransformBuilder transformBuilder;
                                // When bit 32 is already set, a builder is taken from the earlier
                                // value before it is replaced, the new value is passed to its f
                                // and the result of c() is stored; on a first occurrence the read
                                // value is stored as is, and the bit is set either way.
                                if ((this.presenceBits & 32) == 32) {
                                    transformBuilder = (TransformBuilder) this.fontFamily_.s();
                                } else {
                                    transformBuilder = null;
                                }
                                FontFamily fontFamily = (FontFamily) binaryReader.m(FontFamily.DEFAULT_INSTANCE.h(), registry);
                                this.fontFamily_ = fontFamily;
                                if (transformBuilder != null) {
                                    transformBuilder.f(fontFamily);
                                    this.fontFamily_ = (FontFamily) transformBuilder.c();
                                }
                                this.presenceBits |= 32;
                                break;
                            }
                            case 58:
                                // While the list's f flag is false, points_ is first replaced by
                                // y_2.m(points_); each tag-58 entry then appends one Point2 read
                                // through binaryReader.m.
                                if (!((c_2) this.points_).f) {
                                    this.points_ = y_2.m(this.points_);
                                }
                                this.points_.add((Point2) binaryReader.m(Point2.DEFAULT_INSTANCE.h(), registry));
                                break;
                            case 69:
                                this.presenceBits |= 64;
                                this.startTime_ = binaryReader.o();
                                break;
                            case 77:
                                this.presenceBits |= 128;
                                this.angle_ = binaryReader.j();
                                break;
                            case 85:
                                this.presenceBits |= 256;
                                this.scaleX_ = binaryReader.j();
                                break;
                            case 93:
                                this.presenceBits |= 512;
                                this.scaleY_ = binaryReader.j();
                                break;
                            case 96: {
                                int value = binaryReader.q();
                                // Only value 1, which maps to BrushType.BRUSH, is stored; any
                                // other, such as 2, goes to k(12, 2) and leaves brushType_ as it
                                // was.
                                if ((value != 1 ? null : BrushType.BRUSH) == null) {
                                    k(12, value);
                                } else {
                                    this.presenceBits |= 1024;
                                    this.brushType_ = value;
                                }
                                break;
                            }
                            default:
                                if (!r(tag, binaryReader)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (g0_2 e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new g0_2(e.getMessage()));
                    }
                }
                return DEFAULT_INSTANCE;
            }
            // Clears the f flag on points_, the flag the tag-58 branch checks before adding;
            // nothing else is touched.
            case 3:
                ((c_2) this.points_).f = false;
                return null;
            case 4:
                return new Stroke();
            case 5:
                return new StrokeBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // Double-checked locking on Stroke.class; volatile makes the parser built by one
                // thread visible, fully constructed, to the others.
                if (PARSER == null) {
                    synchronized (Stroke.class) {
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
