package mediation;

import proto.AdapterConfig;
import proto.MediationConfig;

import y5.q_2;

import java.util.ArrayList;

/**
 * A class for doing random selection over ItemSets (weighted samples without replacement).
 *
 * An ItemSet contains a list of items and associated weights. Items with higher weights are
 * more likely to be selected. Once an item has been selected it is removed, so it won't be
 * selected again until {@link #loadItems} is called again.
 */
public final class WeightedPicker {

    public final ArrayList<Weighted> items = new ArrayList<>();

    /**
     * Resets the picker with the given set of items. This will clear the existing list of remaining
     * items.
     */
    public final void loadItems(MediationConfig itemSet) {
        // Clearing first means a null itemSet leaves the picker empty, so pick() then returns
        // null.
        items.clear();
        if (itemSet != null) {
            for (int i = 0; i < itemSet.adapters.size(); i++) {
                AdapterConfig item = (AdapterConfig) itemSet.adapters.get(i);
                q_2 weights = (q_2) itemSet.weights;
                weights.g(i);
                float weight = weights.g[i];
                items.add(new Weighted(item, weight));
            }
        }
        items.size();
    }

    /**
     * Selects and removes a weighted sample from the remaining items, according to each
     * item's weight. Returns null once no items remain.
     *
     * This is done as follows:
     *   Given list of Va = {10, 2, 1},
     *     (1) calc sum = 10 + 2 + 1
     *     (2) pick random number x = sum * random()
     *     (3) iterate through collection
     *     (4) subtract each element from x, stop when x < 0
     *     (5) return the element which caused this
     */
    public final AdapterConfig pick() {
        if (items.isEmpty()) {
            return null;
        }
        float sum = 0;
        for (Weighted w : items) {
            sum += w.weight;
        }
        // Math.random() is in [0, 1), so x is in [0, sum). Example with weights {10, 2, 1}: sum is
        // 13, and x = 11.5 becomes 1.5 after the first weight and -0.5 after the second, so the
        // weight-2 item is picked.
        float x = (float) (Math.random() * (double) sum);
        for (Weighted w : items) {
            x -= w.weight;
            if (x < 0) {
                // Removing inside the for-each is only allowed because the method returns straight
                // away and never advances the iterator.
                items.remove(w);
                return w.info;
            }
        }
        // Still x >= 0 after subtracting every weight -- this can happen if no positive
        // weights were specified. The last item is returned then.
        return items.remove(items.size() - 1).info;
    }
}
