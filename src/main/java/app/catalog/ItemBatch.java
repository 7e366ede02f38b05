/*
 * Holds a list of Counter elements, each sized and written under field number 1, with no presence
 * bits. b sums the element sizes and caches the sum in c, and f writes every element in list
 * order. g dispatches on a 1-based methodId to return the default, merge lists through a visitor,
 * parse elements appended one per matching tag, clear the list's f flag, or create instances,
 * ConfigBuilder builders and the shared parser. Parsing checks that flag before every append.
 */
package app.catalog;

import java.io.IOException;

public final class ItemBatch extends y5.y_2 {

    public static final ItemBatch DEFAULT_INSTANCE;
    /**
     * Each new instance starts with the same y5.m0_2.h reference, not a fresh list.
     */
    public y5.e0_2 items;

    public ItemBatch() {
        items = y5.m0_2.h;
    }

    /**
     * The cast throws ClassCastException unless DEFAULT_INSTANCE.s() yields a ConfigBuilder, the
     * builder type g case 5 creates here.
     */
    public static ConfigBuilder newBuilder() {
        Object builder = DEFAULT_INSTANCE.s();
        ConfigBuilder configBuilder = (ConfigBuilder) builder;
        return configBuilder;
    }

    @Override
    public final int b() {
        int calc = this.c;
        if (calc != -1) {
            return calc;
        }
        int sum = 0;
        // Each Counter adds its own size under field 1; an empty list leaves the total at b.a().
        for (int i = 0; i < items.size(); i++) {
            Object msg = items.get(i);
            int size = y5.m_2.n(1, (y5.b_2) msg);
            sum += size;
        }
        sum += b.a();
        this.c = sum;
        return sum;
    }

    @Override
    public final void f(y5.m_2 out) throws IOException {
        for (int i = 0; i < items.size(); i++) {
            Object msg = items.get(i);
            out.G(1, (y5.b_2) msg);
        }
        b.d(out);
    }

    @Override
    public final Object g(int methodId, Object arg1, Object arg2) {
        if (methodId == 0) {
            throw new NullPointerException();
        }
        switch (methodId - 1) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                y5.x_2 visitor = (y5.x_2) arg1;
                ItemBatch other = (ItemBatch) arg2;

                y5.e0_2 otherItems = other.items;
                y5.e0_2 thisItems = this.items;
                // The whole list goes through the visitor's n, and its result replaces items.
                this.items = visitor.n(thisItems, otherItems);
                return this;
            case 2:
                y5.i_2 input = (y5.i_2) arg1;
                y5.o_2 registry = (y5.o_2) arg2;

                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.u();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            y5.e0_2 list = this.items;
                            // When the f flag is false, items is first replaced by y_2.m(list), so
                            // a list whose flag case 3 cleared is never appended to in place.
                            boolean isMutable = ((y5.c_2) list).f;
                            if (!isMutable) {
                                this.items = y5.y_2.m(list);
                                list = this.items;
                            }

                            Counter msg = (Counter) input.m(Counter.defaultInstance.h(), registry);
                            list.add(msg);
                        } else {
                            boolean unknown = r(tag, input);
                            if (unknown) continue;
                            done = true;
                        }
                    } catch (y5.g0_2 e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        String msg = e.getMessage();
                        throw new RuntimeException(new y5.g0_2(msg));
                    }
                }
                break;
            case 3:
                ((y5.c_2) this.items).f = false;
                return null;
            case 4:
                return new ItemBatch();
            case 5:
                return new ConfigBuilder();
            case 6:
                break;
            case 7:
                // Double-checked locking on the volatile PARSER, so concurrent first calls create
                // at most one y5.s_2.
                if (PARSER == null) {
                    synchronized (ItemBatch.class) {
                        if (PARSER == null) {
                            PARSER = new y5.s_2(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static volatile y5.s_2 PARSER;
    static {
        ItemBatch model = new ItemBatch();
        DEFAULT_INSTANCE = model;
        model.j();
    }


}
