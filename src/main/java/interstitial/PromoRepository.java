/*
 * Loads the promotion list from JSON under scm_promotions in preferences, falling back to the same
 * key in the app metadata bundle. The constructor registers a Callback with UpdateChecker and then
 * loads once. Each load fills a fresh Holder and publishes it with one volatile write.
 */
package interstitial;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.core.AppContext;
import app.greeting.AppConfig;
import app.greeting.UpdateChecker;
import app.common.Holder;

import tasks.Callback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PromoRepository {
    /**
     * Replaced whole by loadPromotions; the volatile write publishes the filled holder to other
     * threads.
     */
    public volatile Holder promotions;

    public PromoRepository() {
        UpdateChecker.addPendingTask(
                new Callback(this, 6));
        loadPromotions();
    }

    /**
     * Example: at/cards gives com.example.studio.cards, scm/cards and cards give
     * com.example.labs.cards; a dotted name, or a slash form with another prefix, is returned
     * unchanged.
     */
    public static String expandPackage(String pkg) {
        if (pkg.contains("/")) {
            String[] chunks = pkg.split("/");
            if (chunks[0].equals("at")) {
                return "com.example.studio." + chunks[1];
            } else if (chunks[0].equals("scm")) {
                return "com.example.labs." + chunks[1];
            }
        } else if (!pkg.contains(".")) {
            return "com.example.labs." + pkg;
        }
        return pkg;
    }

    public static PromoRepository INSTANCE;

    public final void loadPromotions() {
        Holder promotions = new Holder();
        Context ctx = AppContext.getContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        String json = pref.getString("scm_promotions", null);
        // An empty preference value also falls back to metadata.
        if (TextUtils.isEmpty(json)) {
            Bundle cfg2 = AppConfig.get().metaData;
            if (cfg2 == null) {
                json = null;
            } else {
                json = cfg2.getString("scm_promotions");
            }
        }
        // disabled from either source turns promotions off and leaves an empty holder.
        if (TextUtils.isEmpty(json) || json.equals("disabled")) {
            json = null;
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray apps = obj.optJSONArray("apps");
                if (apps != null) {
                    // A missing pkg or name throws and stops parsing, keeping entries added so far
                    // and skipping select; img, href and overlay are null when absent.
                    for (int i = 0; i < apps.length(); ++i) {
                        JSONObject appObj = apps.getJSONObject(i);
                        String pkg = expandPackage(appObj.getString("pkg"));
                        PromoApp promoApp = new PromoApp();
                        promoApp.name = appObj.getString("name");
                        promoApp.packageName = pkg;
                        promoApp.imageUrl = appObj.optString("img", null);
                        promoApp.hrefUrl = appObj.optString("href", null);
                        promoApp.overlayUrl = appObj.optString("overlay", null);
                        promotions.items.add(promoApp);
                    }
                }
                // Only random changes the mode; any other value keeps the holder's default.
                String select = obj.optString("select", "");
                if (select.equals("random")) {
                    promotions.selectionMode = SelectionMode.RANDOM;
                }
            } catch (JSONException e) {
                // Ignore
            }
        }
       // Published even when nothing was configured or parsing failed.
       this.promotions = promotions;
    }
}
