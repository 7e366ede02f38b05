/*
 * Builder for PingConfig, constructed from PingConfig.DEFAULT_INSTANCE through y5.r_2.
 */
package app.catalog;

public final class PayloadBuilder extends y5.r_2 {

    public PayloadBuilder() {
        super(PingConfig.DEFAULT_INSTANCE);
    }
}
