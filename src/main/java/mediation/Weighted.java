/*
 * Holds one adapter config together with its float weight.
 */
package mediation;

import proto.AdapterConfig;

public final class Weighted {
    public final AdapterConfig info;
    public final float weight;

    public Weighted(AdapterConfig info, float weight) {
        this.info = info;
        this.weight = weight;
    }
}
