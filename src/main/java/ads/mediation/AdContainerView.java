/*
 * Hosts one mediated banner inside a FrameLayout and loads it only while the view is attached,
 * visible and not paused. refresh is the single decision point. Attach, detach, visibility changes
 * and resume all call it, and it either starts a BannerRefreshTask for the current provider and
 * size or tears the current ad down. Parsed settings and provider configs come from the shared
 * ConfigCache. They are reloaded when an entry is missing, when ten minutes have passed, or when
 * the update dialog was shown after the last reload. Margins and measured size follow the loaded
 * AdSettings.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.greeting.AdLifecycle;
import app.greeting.BackgroundExecutor2;
import app.greeting.BaseAppActivity;
import app.greeting.CrashReporter;
import app.greeting.IoUtil;
import app.greeting.PrefsLoadListener;
import app.greeting.UiUtils;
import app.greeting.UpdateDialogHelper;

import geometry.IntSize;

import org.json.JSONObject;

import tasks.Callback;

/**
 * A view that contains an ad from a provider. It automatically creates the ad and refreshes it,
 * based on the configured provider and settings, and its visibility state.
 */
public final class AdContainerView extends FrameLayout implements AdLifecycle {

  /**
   * Index of the ad's view among the children; each lifecycle call below passes the first child.
   */
  public static final int ZERO = 0;
  public final String providerKey;
  public final String settingsKey;
  public final ConfigCache cache = ConfigCache.instance;
  public final PrefsLoadListener host;
  /**
   * Null until refresh loads it and again after teardown; onMeasure and setLayoutParams treat null
   * as no fixed size and zero margins.
   */
  public AdSettings settings;
  /**
   * Provider for the ad currently shown as child ZERO; while it is non-null, refresh starts no new
   * load.
   */
  public AdViewProvider handle;
  public boolean paused;
  public boolean attached;
  /**
   * In-flight load; while it is non-null, refresh starts no other load, and teardown drops the
   * reference.
   */
  public BackgroundExecutor2 loader;
  public final Callback refreshRunnable = new Callback(this, 10);
  /**
   * 50 dp, or 50 × 1.8 = 90 dp on tablets, in pixels; used when the settings give no height.
   */
  public final int defaultHeight;

  public AdContainerView(Context context, String providerKey, String settingsKey) {
    super(context, null, 0);
    // In the layout preview, the shared IoUtil.density is set from the display metrics before any
    // dp conversion below.
    if (isInEditMode() && getContext().getResources() != null) {
      IoUtil.density = getContext().getResources().getDisplayMetrics().density;
    }
    Activity activity = UiUtils.findActivity(getContext());
    // Only an activity that implements PrefsLoadListener is kept; attach and detach later cast it
    // to BaseAppActivity to reach its update dialog helper.
    host =
        activity instanceof PrefsLoadListener ? (PrefsLoadListener) activity
            : null;

    defaultHeight = IoUtil.dpToPx(UiUtils.isTablet(context) ? 50 * 1.8f : 50);
    this.providerKey = providerKey;
    this.settingsKey = settingsKey;
    // The preview shows a gray label with the provider key instead of loading an ad.
    if (isInEditMode()) {
      TextView tv = new TextView(getContext());
      tv.setText(AdContainerView.class.getSimpleName() + ": " + providerKey);
      tv.setTextSize(12);
      tv.setTextColor(0xff000000);
      tv.setBackgroundColor(0xffCCCCCC);
      tv.setGravity(Gravity.CENTER);
      addView(tv, new LayoutParams(-1, -1));
    } else {
      setFocusable(true);
      setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
      setClickable(true);
    }
  }

  /**
   * Example: create(ctx, "home") gives provider key "scmpconf_home" and settings key
   * "scmset_home"; create(ctx, "scmpconf_top") keeps that provider key and pairs it with settings
   * key "scmset". The constructor takes the provider key first.
   */
  public static AdContainerView create(Context context, String key) {
    String modKey1;
    String modKey2;
    // A full provider key shares the common settings key, a short key gets its own pair
    if (key.startsWith("scmpconf")) {
      modKey1 = "scmset";
      modKey2 = key;
    } else {
      modKey2 = "scmpconf_" + key;
      modKey1 = "scmset_" + key;
    }
    return new AdContainerView(context, modKey2, modKey1);
  }

  /**
   * Walks the tree depth first, so WebViews nested anywhere inside the ad are paused too;
   * resumeWebViews mirrors it.
   */
  public static void pauseWebViews(ViewGroup viewGroup) {
    for (int i = 0; i < viewGroup.getChildCount(); i++) {
      View child = viewGroup.getChildAt(i);
      if (child instanceof WebView) {
        WebView wv = (WebView) child;
        wv.onPause();
      } else if (child instanceof ViewGroup) {
        pauseWebViews((ViewGroup) child);
      }
    }
  }

  public static void resumeWebViews(ViewGroup viewGroup) {
    for (int i = 0; i < viewGroup.getChildCount(); i++) {
      View child = viewGroup.getChildAt(i);
      if (child instanceof WebView) {
        WebView wv = (WebView) child;
        wv.onResume();
      } else if (child instanceof ViewGroup) {
        resumeWebViews((ViewGroup) child);
      }
    }
  }

  /**
   * Does nothing in edit mode. When attached and visible, it starts a load unless paused, already
   * loading or already showing an ad; otherwise it cancels pending refreshes and removes the
   * current ad.
   */
  public final void refresh() {
    if (!isInEditMode()) {
      if (attached && getVisibility() == VISIBLE) {
        if (!paused && loader == null && handle == null) {
          // Drops any queued refreshRunnable before a new load starts.
          removeCallbacks(refreshRunnable);
          Context context = getContext();
          long currentTimeMillis = System.currentTimeMillis();
          boolean missingProvider = !cache.providers.containsKey(providerKey);
          boolean missingSettings = !cache.settingsByKey.containsKey(settingsKey);
          // 600_000 ms is ten minutes since the last reload of the shared cache.
          boolean expired = currentTimeMillis > cache.lastRefreshMillis + 600_000L;
          boolean changed = UpdateDialogHelper.lastShownTime > cache.lastRefreshMillis;
          // The reload time is shared by all keys in the cache, so a key seen for the first time
          // still reloads through the missing checks.
          if (missingProvider || missingSettings || expired || changed) {
            try {
              JSONObject json =
                  new JSONObject(ConfigCache.loadConfigString(context, settingsKey, "scmset"));
              // refresh is given in seconds, so 30 becomes 30_000 ms. A missing refresh makes
              // getInt throw and takes the fallback below, while missing sizes and margins just
              // read as 0.
              long refresh = json.getInt("refresh") * 1000L;
              int width = ConfigCache.readDp(json, "width");
              int height = ConfigCache.readDp(json, "height");
              int marginTop = ConfigCache.readDp(json, "marginTop");
              int marginBottom = ConfigCache.readDp(json, "marginBottom");
              cache.settingsByKey.put(
                  settingsKey, new AdSettings(width, height, marginTop, refresh, marginBottom));
            } catch (Exception e) {
              CrashReporter.reportInBackground("scmview settings", e);
              // Fallback settings: no fixed size, no margins and a 36_000_000 ms (10 hour)
              // refresh. Either branch stores an entry, so the settings lookup below cannot come
              // back null.
              cache.settingsByKey.put(settingsKey, new AdSettings(0, 0, 0, 36_000_000L, 0));
            }

            try {
              JSONObject json =
                  new JSONObject(ConfigCache.loadConfigString(context, providerKey, "scmpconf"));
              json.toString();
              ProviderConfig provider = ProviderFactory.create(context, json);
              cache.providers.put(providerKey, provider);
            } catch (Exception e) {
              CrashReporter.reportInBackground("scmview provider config", e);
              // An unparsable or unknown provider becomes an EmptyProviderConfig, whose createView
              // returns null.
              cache.providers.put(providerKey, new EmptyProviderConfig(context));
            }

            // Stamped only after both entries are stored.
            cache.lastRefreshMillis = currentTimeMillis;
          }
          settings = cache.settingsByKey.get(settingsKey);
          ViewGroup.LayoutParams params = getLayoutParams();
          // Same margin rule as setLayoutParams, applied before the params go back to the parent
          // layout so the loaded margins take effect.
          if (params instanceof MarginLayoutParams) {
            MarginLayoutParams marginParams = (MarginLayoutParams) params;
            marginParams.topMargin = settings == null ? 0 : settings.marginTop;
            marginParams.bottomMargin = settings == null ? 0 : settings.marginBottom;
          }
          super.setLayoutParams(params);
          ProviderConfig provider = cache.providers.get(providerKey);
          // Sizes are in pixels; 0 in a dimension lets the provider's handle choose that dimension
          // (see the banner handles).
          IntSize pair = new IntSize(settings.width, settings.height);
          // While loader stays set, later refresh calls skip loading.
          loader = new BannerRefreshTask(this, provider, pair);
          loader.execute(new Void[0]);
        }
      } else {
        // Detached or not visible: tear down. Dropping loader and settings lets the next visible
        // refresh start over.
        removeCallbacks(refreshRunnable);
        loader = null;
        settings = null;
        if (handle != null) {
          // For AppBrainBannerHandle this call destroys the banner view before it is removed.
          handle.onViewShown(getChildAt(ZERO));
          handle = null;
          removeAllViews();
        }
      }
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Set before refresh, so that call can start a load.
    attached = true;
    if (host != null) {
      UpdateDialogHelper helper = ((BaseAppActivity) host).helper;
      // Registration happens only when the helper is enabled, while detach removes the view
      // unconditionally.
      if (helper.enabled) {
        helper.listeners.add(this);
      }
    }
    paused = false;
    refresh();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // With attached false, the refresh call takes its teardown path.
    attached = false;
    if (host != null) {
      ((BaseAppActivity) host).helper.listeners.remove(this);
    }
    refresh();
  }

  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    // Whatever margins a caller sets, top and bottom are replaced by the loaded settings, or by 0
    // before they load.
    if (params instanceof MarginLayoutParams) {
      MarginLayoutParams marginParams = (MarginLayoutParams) params;
      marginParams.topMargin = settings == null ? 0 : settings.marginTop;
      marginParams.bottomMargin = settings == null ? 0 : settings.marginBottom;
    }
    super.setLayoutParams(params);
  }

  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    // Hiding removes the ad, and showing again starts a new load.
    refresh();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Width 0 leaves the parent's width spec unchanged; a positive setting forces that exact
    // width.
    int width = settings != null && settings.width > 0 ? settings.width : 0;
    int height = settings != null && settings.height > 0 ? settings.height : defaultHeight;
    if (width > 0) {
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
    }
    ProviderConfig provider = cache.providers.get(providerKey);
    // Height is always exact: the larger of the configured or default height and the provider's
    // default. On a phone with the base 50 dp provider default, a 30 dp setting still measures 50
    // dp.
    height =
        provider == null ? height : Math.max(provider.getDefaultHeight(getContext()), height);
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public void onPause() {
    // The flag keeps refresh from starting loads until onResume or a new attach.
    paused = true;
    pauseWebViews(this);
    if (handle != null) {
      // For AppBrainBannerHandle this pauses the banner.
      handle.onViewHidden(getChildAt(ZERO));
    }
  }

  @Override
  public void onResume() {
    paused = false;
    // If no ad is shown and the view is attached and visible, a load starts here, before the
    // WebViews resume.
    refresh();
    resumeWebViews(this);
    if (handle != null) {
      // For AppBrainBannerHandle this resumes the banner.
      handle.onViewDestroyed(getChildAt(ZERO));
    }
  }

  /**
   * The remaining AdLifecycle calls are no-ops; onPause and onResume carry this view's state.
   */
  @Override
  public void prepare() {
  }

  @Override
  public void start() {
  }

  @Override
  public void stop() {
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public void release() {
  }

}
