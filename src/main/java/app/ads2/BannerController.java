/*
 * Sizes a banner inside a holder view and swaps in a banner view built for the measured size.
 * measure turns the configured size modes into pixel sizes, fits them to the parent's measure
 * specs and measures the AdView exactly. In edit mode it rebuilds the view at once when the size
 * changes; otherwise it posts the layout runnable. The first refresh starts a one-time sampling
 * decision; later refresh calls report the sample and update the config's paused state. close and
 * open pause and resume the current banner view's adapter.
 */
package app.ads2;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import app.ads3.AdView;
import app.ads3.SizeMode;
import app.greeting.ApiLevel;
import app.greeting.IoUtil;
import app.greeting.UiUtils;
import app.holder.BaseCardBuilder_ViewBinding;

public final class BannerController implements Presentable {
  public final AdConfig config;
  public final BaseCardBuilder_ViewBinding contentHolder;
  public BaseCardBuilder viewFactory;
  public BannerViewHolder bannerView;
  /**
   * measure removes this runnable before posting it again, so repeated measure passes leave at
   * most one pending run.
   */
  public final BannerLayoutRunnable layoutRunnable = new BannerLayoutRunnable(this);
  public final ResultHandler resultCallback = new ResultHandler(this, 1);
  /**
   * lastWidth and lastHeight hold the last measured size; updateView sizes the new view and its
   * layout params from them.
   */
  public int lastWidth;
  public int lastHeight;
  /**
   * inProgress stops refresh from running again while a call is in progress; only the
   * sampleChecked branch clears it here.
   */
  public boolean inProgress;
  public boolean sampleChecked;
  /**
   * sampleSent makes reportSample log at most once per controller.
   */
  public boolean sampleSent;

  public BannerController(BaseCardBuilder_ViewBinding contentHolder, AdConfig config) {
    this.contentHolder = contentHolder;
    this.config = config;
    // In edit mode the holder's display density is copied into the static IoUtil.density, which
    // the dp-to-pixel conversions in measure use.
    if (contentHolder.isInEditMode2()) {
      Resources resources = contentHolder.getContext2().getResources();
      if (resources != null) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        IoUtil.density = displayMetrics.density;
      }
    }
  }

  @Override
  public final void close() {
    if (bannerView != null) {
      bannerView.pauseAdapter();
    }
  }

  @Override
  public final void open() {
    if (bannerView != null) {
      bannerView.resumeAdapter();
    }
  }

  @Override
  public final void measure(int widthMeasureSpec, int heightMeasureSpec) {
    AdConfig config = this.config;
    BaseCardBuilder_ViewBinding holder = this.contentHolder;
    int widthPixels;
    int heightPixels;
    // A RESPONSIVE width mode becomes LARGE on tablets and STANDARD on other devices; any other
    // mode is used as it is.
    SizeMode adSize = SizeMode.RESPONSIVE;
    Context context = holder.getContext2();
    if (config.primaryListener == adSize) {
      boolean isTablet = UiUtils.isTablet(context);
      if (isTablet) {
        adSize = SizeMode.LARGE;
      } else {
        adSize = SizeMode.STANDARD;
      }
    } else {
      adSize = config.primaryListener;
    }
    // Ordinal 3 is ten times the 480dp width; any unlisted ordinal logs a warning and falls back
    // to 320dp.
    switch (adSize.ordinal()) {
      case 0:
        widthPixels = IoUtil.dpToPx(320.0F);
        break;
      case 1:
        widthPixels = IoUtil.dpToPx(480.0F);
        break;
      case 3:
        int unscaledWidth = IoUtil.dpToPx(480.0F);
        widthPixels = unscaledWidth * 10;
        break;
      default:
        AppContext.logWarning("Non resolved banner size: " + adSize);
        widthPixels = IoUtil.dpToPx(320.0F);
    }
    int origWidth = widthPixels;
    int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
    // 1073741824 is MeasureSpec.EXACTLY, which takes the parent's size as is; -2147483648 is
    // AT_MOST, which caps the default. For example, AT_MOST 600 with a 960 px default gives 600.
    // UNSPECIFIED keeps the default.
    if (widthMode == 1073741824) {
      origWidth = widthSize;
    } else if (widthMode == -2147483648) {
      origWidth = Math.min(widthSize, origWidth);
    }
    // The height is resolved the same way from secondaryListener, with 50dp and 90dp bases and ten
    // times 90dp for ordinal 3.
    adSize = SizeMode.RESPONSIVE;
    Context heightContext = holder.getContext2();
    if (config.secondaryListener == adSize) {
      boolean isTablet1 = UiUtils.isTablet(heightContext);
      if (isTablet1) {
        adSize = SizeMode.LARGE;
      } else {
        adSize = SizeMode.STANDARD;
      }
    } else {
      adSize = config.secondaryListener;
    }

    switch (adSize.ordinal()) {
      case 0:
        heightPixels = IoUtil.dpToPx(50.0F);
        break;
      case 1:
        heightPixels = IoUtil.dpToPx(90.0F);
        break;
      case 3:
        int unscaledHeight = IoUtil.dpToPx(90.0F);
        heightPixels = unscaledHeight * 10;
        break;
      default:
        AppContext.logWarning("Non resolved banner size: " + adSize);
        heightPixels = IoUtil.dpToPx(50.0F);
    }
    int origHeight = heightPixels;

    int modeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
    int resolvedHeight = View.MeasureSpec.getSize(heightMeasureSpec);
    if (modeHeight == 1073741824) {
      origHeight = resolvedHeight;
    } else if (modeHeight == -2147483648) {
      origHeight = Math.min(resolvedHeight, origHeight);
    }
    // Both dimensions are passed as EXACTLY specs, so the AdView takes exactly the resolved size.
    int widthSpec = View.MeasureSpec.makeMeasureSpec(origWidth, 1073741824);
    int heightSpec = View.MeasureSpec.makeMeasureSpec(origHeight, 1073741824);
    AdView.measureView((AdView) holder.value, widthSpec, heightSpec);
    int measuredWidth;
    // In edit mode the view is rebuilt only when the measured size differs from the last one,
    // which avoids recreating it on every measure pass.
    if (holder.isInEditMode2()) {
      measuredWidth = ((AdView) holder.value).getMeasuredWidth();
      resolvedHeight = ((AdView) holder.value).getMeasuredHeight();
      if (lastWidth != measuredWidth || lastHeight != resolvedHeight) {
        lastWidth = measuredWidth;
        lastHeight = resolvedHeight;
        updateView();
      }
      return;
    }
    BaseCardBuilder_ViewBinding contentHolder = this.contentHolder;
    View bannerView1 = (AdView) contentHolder.value;
    BannerLayoutRunnable runnable = this.layoutRunnable;
    // Removing the pending runnable before posting it again means several measures in one frame
    // cause a single layout run.
    bannerView1.removeCallbacks(runnable);
    ((AdView) contentHolder.value).post(runnable);
  }

  @Override
  public final void refresh() {
    if (inProgress) {
      return;
    }
    inProgress = true;
    // After the first call, refresh only reports the sample and pauses the config when viewFactory
    // is set.
    if (sampleChecked) {
      reportSample();
      config.setPaused(viewFactory != null);
      inProgress = false;
      return;
    }
    // sampleChecked is set before the decision arrives, so a later call takes the reporting branch
    // and does not start a second check.
    sampleChecked = true;
    ResultHandler checkCallback = new ResultHandler(this, 0);
    // Edit mode and the SDK's test mode skip sampling. An API level of -1 yields false. Otherwise the
    // background task decides.
    if (contentHolder.isInEditMode2()) {
      checkCallback.onResult(Boolean.TRUE);
      return;
    }
    // Test mode counts as sampled, like edit mode. An API level of -1 counts as not sampled. In
    // every other case the background task computes free space and a random draw.
    if (AppBrainCore.instance.isTestMode()) {
      checkCallback.onResult(Boolean.TRUE);
      return;
    } else {
      int apiLevel = ((Integer) ApiLevel.current.get()).intValue();
      if (apiLevel == -1) {
        checkCallback.onResult(Boolean.FALSE);
        return;
      }
      new SampleCheckTask(this, checkCallback).execute(new Void[0]);
      return;
    }
  }

  @Override
  public final void reset() {
    // Once sampling has been decided, reset only reports. Before that, it runs refresh when the
    // holder is shown or in edit mode.
    if (sampleChecked) {
      reportSample();
    } else {
      BaseCardBuilder_ViewBinding holder = contentHolder;
      if (holder.isShown()) {
        if (holder.isInEditMode2()) {
          refresh();
          return;
        }
        refresh();
      } else if (holder.isInEditMode2()) {
        refresh();
      }
    }
  }

  /**
   * Reports only when a factory and a banner view both exist and the holder is shown and not in
   * edit mode.
   */
  public final void reportSample() {
    if (sampleSent || viewFactory == null || bannerView == null || !(contentHolder.isShown()) || contentHolder.isInEditMode2()) {
      return;
    }
    // The flag is set before logging, so the variant is reported once even if the holder is shown
    // again.
    sampleSent = true;
    String variant = (String) bannerView.secondary;
    EventSampler.impLimiter.logSampled(variant, "bcsample");
  }

  public final void updateView() {
    BaseCardBuilder factory = this.viewFactory;
    // With no factory, newView is null and the holder's content is cleared below.
    BannerViewHolder newView = factory == null ? null : factory.createView(lastWidth, lastHeight);
    bannerView = newView;
    BaseCardBuilder_ViewBinding holder = contentHolder;
    if (newView == null) {
      holder.setContentView(null, null);
      return;
    } else {
      View primaryView = (View) bannerView.primary;
      // Layout params use the last measured size, matching the size the factory built the view
      // for.
      android.widget.FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(lastWidth, lastHeight);
      holder.setContentView(primaryView, layoutParams);
    }
  }
}
