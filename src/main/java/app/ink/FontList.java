/*
 * Message that holds only a repeated list of FontFamily entries under field 1, with no presence
 * bits. b() and f() loop over families in list order and size or write each entry as field 1. g()
 * dispatches merge, parse and creation by operation number. Parsing appends entries in input
 * order, so the catalogue keeps the order of its stored data.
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
 * The font catalogue read from assets/fonts.dat: repeated field 1 of FontFamily.
 */
public final class FontList extends y_2 {
    public static final FontList DEFAULT_INSTANCE = new FontList();
    public static volatile y5.s_2 PARSER;
    /**
     * Starts as y5.m0_2.h; case 2 swaps in the result of y_2.m whenever the list's f flag is
     * false, before adding.
     */
    public e0_2 families = y5.m0_2.h;

    static {
        DEFAULT_INSTANCE.j();
    }

    @Override
    public final int b() {
        int size = this.c;
        if (size != -1) {
            return size;
        }
        size = 0;
        // An empty list gives a size of just b.a(); each entry adds the size of field 1 holding
        // that family.
        for (int i = 0; i < this.families.size(); i++) {
            size += m_2.n(1, (FontFamily) this.families.get(i));
        }
        size += b.a();
        this.c = size;
        return size;
    }

    @Override
    public final void f(m_2 output) throws IOException {
        for (int i = 0; i < this.families.size(); i++) {
            output.G(1, (FontFamily) this.families.get(i));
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
            case 1:
                // Merge hands both lists to the visitor's n and keeps whatever list it returns.
                this.families = ((x_2) first).n(this.families, ((FontList) second).families);
                return this;
            case 2: {
                i_2 input = (i_2) first;
                o_2 registry = (o_2) second;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 10 = 1×8+2: each family arrives as its own length-delimited field 1
                        // and is parsed with FontFamily's parser from h() and the same registry.
                        int tag = input.u();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // The shared empty list or a frozen list is copied before the first add.
                            if (!((c_2) this.families).f) {
                                this.families = y_2.m(this.families);
                            }
                            this.families.add((FontFamily) input.m(FontFamily.DEFAULT_INSTANCE.h(), registry));
                        } else if (!r(tag, input)) {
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
                ((c_2) this.families).f = false;
                // Case 3 clears the list's f flag above, so a later add in case 2 goes through
                // y_2.m first.
                return null;
            case 4:
                return new FontList();
            case 5:
                // Case 5 yields null here rather than a builder.
                return null;
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // One parser is created lazily under the class lock and published through the
                // volatile field.
                if (PARSER == null) {
                    synchronized (FontList.class) {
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
