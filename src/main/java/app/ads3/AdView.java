package app.ads3;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.ads2.AdConfig;
import app.ads2.AdContainer;
import app.ads2.AdSettings;
import app.ads2.BannerController;
import app.ads2.Presentable;
import app.holder.BaseCardBuilder_ViewBinding;

import mediation.AdIdSet;

/**
 * The SDK's banner view. Its presenter shows the banner: an AdContainer when the ad id is one that
 * mediation serves (setting "medadids"), which tries the networks of the mediation config, else
 * the SDK's own banner (BannerController), which the AdContainer also falls back to.
 */
public class AdView extends FrameLayout {
    public final AdSettings settings = new AdSettings();
    public final BaseCardBuilder_ViewBinding holder = new BaseCardBuilder_ViewBinding(this);
    /** False for a banner that a mediation adapter shows, so it never mediates again. */
    public final boolean mediated;
    public Presentable presenter;
    public Presentable ownBanner;
    public boolean closing;

    public AdView(Context context) {
        this(context, true);
    }

    public AdView(Context context, boolean mediated) {
        super(context);
        this.mediated = mediated;
    }

    public final void setAdId(AdType adId) {
        settings.adType = adId;
    }

    public final void setSize(SizeMode width, SizeMode height) {
        settings.sizeMode = width;
        settings.defaultSizeMode = height;
    }

    public final void setAdListener(AdEventListener listener) {
        settings.request = listener;
    }

    /**
     * Makes the presenter from the settings as they are now and starts it if the view is shown.
     */
    public final void load() {
        AdConfig config = new AdConfig(settings);
        ownBanner = new BannerController(holder, config);
        if (mediated && AdIdSet.INSTANCE.isEnabled(settings.adType)) {
            presenter = new AdContainer(holder, config, ownBanner);
        } else {
            presenter = ownBanner;
        }
        if (presenter != null && isShown()) {
            presenter.open();
            presenter.reset();
        }
    }

    /** Measures the view as a plain FrameLayout, whatever its presenter does. */
    public static void measureView(AdView view, int widthMeasureSpec, int heightMeasureSpec) {
        view.measureFrame(widthMeasureSpec, heightMeasureSpec);
    }

    final void measureFrame(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (presenter != null) {
            presenter.measure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (presenter != null) {
            presenter.open();
            presenter.reset();
        }
    }

    /** The view's shown state changed: the presenter reports or reloads what it shows. */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) {
            presenter.close();
        }
    }
}
