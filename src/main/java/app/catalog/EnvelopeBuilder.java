/*
 * Builder for Envelope, constructed from Envelope.DEFAULT_INSTANCE through y5.r_2.
 */
package app.catalog;

public final class EnvelopeBuilder extends y5.r_2 {

    public EnvelopeBuilder() {
        super(Envelope.DEFAULT_INSTANCE);
    }
}
