/*
 * Mutable boolean holder; the no-argument constructor leaves enabled false by Java default.
 */
package app.ads2;

public final class Toggle {
    public boolean enabled;

    public Toggle(boolean enabled) {
        this.enabled = enabled;
    }

    public Toggle() {}
}
