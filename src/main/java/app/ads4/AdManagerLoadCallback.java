package app.ads4;

/**
 * Adds nothing to the mobile ads SDK's load callback; it only narrows the accepted callback type.
 */
public abstract class AdManagerLoadCallback extends z3.b_2 {}
