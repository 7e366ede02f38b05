/*
 * Ad provider whose behaviour is fixed by mode at construction. Mode 0 keeps a weighted list of
 * child providers and picks among them, mode 1 builds an AppBrain banner for an id string, and any
 * other mode builds a sized banner for an AdType. configure stores data in the shape that
 * createView later casts it to, so configure must run first. Only mode 1 takes its default height
 * from the AppBrain ad size.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;

import app.ads2.AppContext;
import app.ads3.AdType;
import app.greeting.UiUtils;

import com.appbrain.mediation.AdMobAppBrainBannerAdapter;

import geometry.IntSize;

import tasks.Callback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiAdapter extends ProviderConfig {
    /**
     * Holds a List of WeightedAdapter in mode 0, a String id in mode 1 and an AdType otherwise.
     * The one-argument constructor starts it as an empty list.
     */
    public Serializable data;
    public final int mode;

    public MultiAdapter(Context context) {
        super(context);
        this.mode = 0;
        data = new ArrayList<>();
    }

    public MultiAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    /**
     * Mode 0 pairs pw[i] with pconf[i] for each index of pw and builds each child through
     * ProviderFactory; a pconf shorter than pw throws JSONException. Mode 1 accepts a missing id
     * as an empty string, while other modes require one.
     */
    @Override
    public final void configure(JSONObject json) throws JSONException {
        switch (this.mode) {
            case 0:
                JSONArray weights = json.getJSONArray("pw");
                JSONArray configs = json.getJSONArray("pconf");
                for (int i = 0; i < weights.length(); i++) {
                    WeightedAdapter wa = new WeightedAdapter();
                    JSONObject conf = configs.getJSONObject(i);
                    wa.adapter = ProviderFactory.create(context, conf);
                    wa.weight = weights.getDouble(i);
                    ((List) data).add(wa);
                }
                break;
            case 1:
                data = json.optString("id", "");
                break;
            default:
                data = AdType.fromName(json.getString("id"));
                break;
        }
    }

    @Override
    public final AdViewProvider createView(Context context, IntSize size, Callback callback) {
        switch (this.mode) {
            case 0:
                // Pick an adapter at random by weight; drop it and retry if it yields no view.
                List<WeightedAdapter> adapters = new ArrayList<>((List) data);
                // The copy lets failed children be removed for this call only, so data stays
                // intact for later calls.
                while (adapters.size() > 0) {
                    // The weights are renormalised over the remaining children on each pass.
                    double sumWeights = 0;
                    for (WeightedAdapter wa : adapters) {
                        sumWeights += wa.weight;
                    }
                    int index = 0;
                    // Subtracting each normalised weight from a uniform draw finds the chosen
                    // slot. Weights 1 and 3 give shares 0.25 and 0.75, and a draw of 0.5 becomes
                    // 0.25 and then -0.5, which selects index 1.
                    double scaledProb = Math.random();
                    while (index < adapters.size()) {
                        scaledProb -= adapters.get(index).weight / sumWeights;
                        if (scaledProb < 0) {
                            break;
                        }
                        index++;
                    }
                    // Rounding can leave the draw just above zero after the last child. When every
                    // weight is zero, every share is NaN and no comparison succeeds. Both cases
                    // fall back to the last child.
                    if (index >= adapters.size()) {
                        index = adapters.size() - 1;
                    }
                    AdViewProvider result = adapters.get(index).adapter.createView(context, size, callback);
                    if (result != null) {
                        return result;
                    } else {
                        adapters.remove(index);
                    }
                }
                // Reached only after every child has returned null.
                return null;
            case 1:
                // AppBrainBannerHandle needs an Activity; without one, an error is logged and null
                // is returned.
                Activity activity = UiUtils.findActivity(context);
                if (activity == null) {
                    AppContext.logError("ViewProvider context not an activity");
                    return null;
                }
                return new AppBrainBannerHandle(this, activity, size, context);
            default:
                return new SizedBannerHandle(this, context, size);
        }
    }

    @Override
    public final int getDefaultHeight(Context context) {
        switch (this.mode) {
            case 1:
                return AdMobAppBrainBannerAdapter.calcAdSize(context).a(context);
            default:
                return super.getDefaultHeight(context);
        }
    }
}
