package app.holder;

import app.greeting.OnItemClickListener;

/**
 * Holds a value where a listener is expected: the card editor as its effect strip's item click
 * listener.
 */
public final class TypedHolder implements OnItemClickListener {
    public final Object value;

    public TypedHolder(Object value) {
        this.value = value;
    }
}
