package app.inject;

/** Supplies a value. */
public interface Supplier {
    Object get();
}
