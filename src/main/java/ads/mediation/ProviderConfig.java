/*
 * Base for ad provider configs: a subclass fills itself from JSON in configure and builds an
 * AdViewProvider for a pixel size in createView. getDefaultHeight gives 50 dp, or 90 dp on
 * tablets, and AdContainerView measures no shorter than it.
 */
package ads.mediation;

import android.content.Context;

import app.greeting.IoUtil;
import app.greeting.UiUtils;

import geometry.IntSize;

import org.json.JSONException;
import org.json.JSONObject;

import tasks.Callback;

public abstract class ProviderConfig {
  public final Context context;

  public ProviderConfig(Context context) {
    this.context = context;
  }

  public int getDefaultHeight(Context context) {
    return IoUtil.dpToPx(UiUtils.isTablet(context) ? 50 * 1.8f : 50);
  }

  public abstract void configure(JSONObject json) throws JSONException;

  public abstract AdViewProvider createView(
      Context context,
      IntSize adSize,
      Callback callback);
}
