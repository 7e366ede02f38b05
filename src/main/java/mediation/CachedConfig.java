/*
 * Pairs a fetched mediation config with the wall-clock millisecond time at which it stops counting
 * as fresh.
 */
package mediation;

import proto.MediationConfig;

public final class CachedConfig {
    public final MediationConfig config;
    public final long expiresAt;

    public CachedConfig(MediationConfig config, long expiresAt) {
        this.config = config;
        this.expiresAt = expiresAt;
    }
}
