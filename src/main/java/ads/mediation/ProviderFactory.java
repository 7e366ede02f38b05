/*
 * Builds a ProviderConfig from a provider JSON object by its "type" field, then configures it from
 * the same object. Built-in types map to MultiAdapter or CustomBannerAdapter; any other type is
 * looked up in the factories map and wrapped in PluginProviderConfig. An unknown type, or any
 * JSONException including one thrown by configure, yields EmptyProviderConfig.
 */
package ads.mediation;

import android.content.Context;

import app.ads2.PluginProviderConfig;
import app.ads2.ProviderPlugin;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProviderFactory {

  /**
   * Keyed by type name; the synchronized wrapper makes each single get or put synchronized.
   */
  public static final Map<String, ProviderPlugin> factories =
      Collections.synchronizedMap(new HashMap<String, ProviderPlugin>());

  public static ProviderConfig create(Context context, JSONObject json) {
    try {
      String type = json.getString("type");
      json.toString();
      ProviderConfig result;
      if (type.equals("Multi")) {
        result = new MultiAdapter(context);
      } else if (type.equals("mediation")) {
        // "mediation" and "appbrain_banner" reuse MultiAdapter with mode arguments 1 and 2, while
        // "Multi" uses the one-argument constructor.
        result = new MultiAdapter(context, 1);
      } else if (type.equals("ad_adapt")) {
        result = new CustomBannerAdapter(context);
      } else if (type.equals("appbrain_banner")) {
        result = new MultiAdapter(context, 2);
      } else {
        ProviderPlugin factory = factories.get(type);
        if (factory == null) {
          json.toString();
          return new EmptyProviderConfig(context);
        }
        result = new PluginProviderConfig(context, factory);
      }
      result.configure(json);
      return result;
    } catch (JSONException e) {
      return new EmptyProviderConfig(context);
    }
  }
}
