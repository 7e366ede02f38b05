/*
 * Fallback provider for configs that cannot be parsed or have an unknown type: configure reads
 * nothing and createView returns null.
 */
package ads.mediation;

import android.content.Context;

import geometry.IntSize;

import org.json.JSONObject;

import tasks.Callback;

public final class EmptyProviderConfig extends ProviderConfig {

  public EmptyProviderConfig(Context context) {
    super(context);
  }

  @Override
  public void configure(JSONObject json) {
  }

  @Override
  public AdViewProvider createView(Context context, IntSize adSize, Callback notifier) {
    return null;
  }

}
