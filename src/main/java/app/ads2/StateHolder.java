/*
 * Plain mutable state record; the no-argument constructor starts two empty lists and enabled true,
 * while the int constructor leaves both lists null.
 */
package app.ads2;

import java.util.ArrayList;

public final class StateHolder {

    public Object items;
    public Object pending;
    public boolean enabled;
    public int count;

    public StateHolder() {
    	items = new ArrayList<>();
    	pending = new ArrayList<>();
        enabled = true;
    }

    public StateHolder(int ignored) {
        enabled = true;
        count = 0;
    }
}
