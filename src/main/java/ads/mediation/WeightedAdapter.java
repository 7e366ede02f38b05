/*
 * A child provider paired with its relative weight for MultiAdapter's weighted random choice.
 */
package ads.mediation;

public final class WeightedAdapter {
    public ProviderConfig adapter;
    public double weight;
}
