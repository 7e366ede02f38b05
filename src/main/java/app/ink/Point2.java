/*
 * Holds a point with x, y and pressure floats and an int timestamp, each paired with a bit in
 * presenceBits that PointBuilder sets together with the value. b sums and caches an encoded size,
 * and f writes only the fields whose bit is set, both in field-number order 1 to 4. g dispatches
 * by operation number to the default instance, a field-by-field merge, a tag-driven parse loop,
 * new instances, builders or a lazily created shared parser.
 */
package app.ink;

import java.io.IOException;

import y5.g0_2;
import y5.i_2;
import y5.m_2;
import y5.o_2;
import y5.x_2;
import y5.y_2;

public final class Point2 extends y_2 {
    public static final Point2 DEFAULT_INSTANCE = new Point2();
    public static volatile y5.s_2 PARSER;
    public float pressure_;
    // Bit flags marking which optional fields are set.
    public int presenceBits;
    /**
     * Bit 8 of presenceBits marks this field as set; bits 1, 2 and 4 mark x_, y_ and pressure_.
     */
    public int timestamp_;
    public float x_;
    public float y_;

    static {
        DEFAULT_INSTANCE.j();
    }

    /** The shadow blur as a fraction of the text size. */
    public final float getX() {
        return x_;
    }

    /** The shadow's x offset as a fraction of the text size. */
    public final float getY() {
        return y_;
    }

    /** The shadow's y offset as a fraction of the text size. */
    public final float getPressure() {
        return pressure_;
    }

    /** The shadow colour (ARGB), stored as timestamp. */
    public final int getColor() {
        return timestamp_;
    }

    public static PointBuilder newBuilder() {
        return (PointBuilder) DEFAULT_INSTANCE.s();
    }

    @Override
    public final int b() {
        int total;
        // A value of -1 in c means the size has not been computed yet; any other value is returned
        // at once and the sums below are skipped.
        int size = this.c;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Each set field adds a term keyed only by its field number, 1 to 4, matching the numbers
        // f writes; b.a() is added on top and the total is cached in c.
        if ((1 & this.presenceBits) == 1) {
            size = 0 + m_2.j(1);
        }
        if ((this.presenceBits & 2) == 2) {
            size += m_2.j(2);
        }
        if ((this.presenceBits & 4) == 4) {
            size += m_2.j(3);
        }
        if ((this.presenceBits & 8) == 8) {
            total = size + m_2.i(4);
        } else {
            total = size;
        }
        size = b.a() + total;
        this.c = size;
        return size;
    }

    @Override
    public final void f(m_2 output) throws IOException {
        // Fields go out in number order 1 to 4, the same set b() sums, and b.d(output) runs last.
        if ((this.presenceBits & 1) == 1) {
            output.D(this.x_, 1);
        }
        if ((this.presenceBits & 2) == 2) {
            output.D(this.y_, 2);
        }
        if ((this.presenceBits & 4) == 4) {
            output.D(this.pressure_, 3);
        }
        if ((this.presenceBits & 8) == 8) {
            output.z(4, this.timestamp_);
        }
        b.d(output);
    }

    // Dispatches the generated-message operations: default instance, merge, parse,
    // make immutable, new instance, new builder and parser.
    @Override
    public final Object g(int operation, Object first, Object second) {
        // Operation 0 has no case, and throwing null raises a NullPointerException; the rest are
        // shifted down by one, so operation 3 selects case 2, the parse loop.
        if (operation == 0) {
            throw null;
        }
        switch (operation - 1) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                x_2 visitor = (x_2) first;
                Point2 point2 = (Point2) second;
                // Float fields pass each presence flag before its value to visitor.b, while the
                // int timestamp passes both values first to visitor.p.
                this.x_ = visitor.b((this.presenceBits & 1) == 1, this.x_, (point2.presenceBits & 1) == 1, point2.x_);
                this.y_ = visitor.b((this.presenceBits & 2) == 2, this.y_, (point2.presenceBits & 2) == 2, point2.y_);
                this.pressure_ = visitor.b((this.presenceBits & 4) == 4, this.pressure_, (point2.presenceBits & 4) == 4, point2.pressure_);
                this.timestamp_ = visitor.p(this.timestamp_, point2.timestamp_, (this.presenceBits & 8) == 8, (point2.presenceBits & 8) == 8);
                // Presence bits are ORed in only for the w_2.a visitor; with this at 0b0011 and
                // the other at 0b1100 the result is 0b1111.
                if (visitor == y5.w_2.a) {
                    this.presenceBits |= point2.presenceBits;
                }
                return this;
            }
            case 2: {
                i_2 binaryReader = (i_2) first;
                o_2 registry = (o_2) second;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 ends the loop; tags 13, 21, 29 and 37 fill the fields that f
                        // writes as 1 to 4 and set their bits, and any other tag goes to r, whose
                        // false result also stops reading.
                        int tag = binaryReader.u();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 13) {
                            this.presenceBits |= 1;
                            this.x_ = binaryReader.j();
                        } else if (tag == 21) {
                            this.presenceBits |= 2;
                            this.y_ = binaryReader.j();
                        } else if (tag == 29) {
                            this.presenceBits |= 4;
                            this.pressure_ = binaryReader.j();
                        } else if (tag == 37) {
                            this.presenceBits |= 8;
                            this.timestamp_ = binaryReader.o();
                        } else if (!r(tag, binaryReader)) {
                            done = true;
                        }
                    } catch (g0_2 e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new g0_2(e.getMessage()));
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case 3:
                return null;
            case 4:
                return new Point2();
            case 5:
                return new PointBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // Double-checked locking: the volatile field lets a thread that sees a non-null
                // PARSER also see it fully built, and the lock makes concurrent first calls share
                // one instance.
                if (PARSER == null) {
                    synchronized (Point2.class) {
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
