/*
 * Base for overlay screens shown by an OfferWallHost: subclasses supply the view and a tag, and
 * may override the empty lifecycle hooks. The constructor wraps the host activity in the light
 * device-default theme and sends an event tagged with getTag() plus "_create", so getTag must work
 * before subclass fields are set. dismiss reports DISMISSED for the ad id found in the host
 * arguments. wrapInCard frames a content view with either the configured border or a rounded
 * background, then adds padding that depends on screen size.
 */
package app.ads2;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.ads3.BorderStyle;
import app.greeting.IoUtil;
import app.greeting.PlatformCompat2;
import app.greeting.ResultCallback;
import app.greeting.UiUtils;

import java.util.List;

public abstract class OverlayPresenter {
    public final OfferWallHost host;
    public final ContextThemeWrapper themedContext;
    public boolean dismissed;
    /**
     * Static, so one factory is shared by all presenters; SdkInitializer assigns it during
     * startup.
     */
    public static ResultCallback overlayFactory;

    public abstract View createView(Bundle benchmark, Bundle intent);

    public abstract String getTag();

    public void onSaveState(Bundle outState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public OverlayPresenter(OfferWallHost host) {
        this.host = host;
        Activity activity = host.getActivity();
        List registry = AdRegistry.entries;
        this.themedContext = new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Light);
        String tag = getTag() + "_create";
        boolean debug = AppLog.enabled;
        new EventLog(14, tag).send();
    }

    // Reports the dismissal at most once.
    public static void dismiss(OverlayPresenter presenter) {
        // dismissed is set only while the host is attached. A call on a detached host therefore
        // sends nothing and leaves a later call free to report.
        if (!presenter.dismissed) {
            OfferWallHost host = presenter.host;
            if (host.isAttached()) {
                presenter.dismissed = true;
                AdEventDispatcher.reportStatus(getAdId(host), AdStatus.DISMISSED);
            }
        }
    }

    public static int getAdId(OfferWallHost host) {
        // Gives -1 when the arguments have no "aid" entry.
        return host.getArguments().getInt("aid", -1);
    }

    public void close() {
        if (!this.host.isAttached()) {
            this.host.close();
        }
    }

    public View getExtraView() {
        return null;
    }

    public boolean isInterstitial() {
        return this instanceof InterstitialScreen;
    }

    public boolean onBackPressed() {
        return false;
    }

    public static RelativeLayout wrapInCard(View view) {
        RelativeLayout relativeLayout;
        view.setMinimumWidth(IoUtil.dpToPx(288.0f));
        view.getContext();

        BorderStyle border = (BorderStyle) AppearanceConfig.getInstance().border;
        FrameLayout cardFrame = null;

        // With a border style other than NONE, the view goes inside a FrameLayout and is inset by
        // the border width on every side. The frame's stroked background draws the border, with
        // corner radius a quarter of that width.
        if (border != null && border != BorderStyle.NONE) {
            view.getContext();
            int borderColor = AppearanceConfig.getInstance().borderColor;
            int borderSize = IoUtil.dpToPx(border.widthDp);
            FrameLayout.LayoutParams innerParams = new FrameLayout.LayoutParams(-1, -1);
            innerParams.setMargins(borderSize, borderSize, borderSize, borderSize);

            GradientDrawable borderDrawable = new GradientDrawable();
            borderDrawable.setStroke(borderSize, borderColor);
            borderDrawable.setCornerRadius(borderSize / 4.0f);

            cardFrame = new FrameLayout(view.getContext());
            PlatformCompat2.getInstance().setBackground(cardFrame, borderDrawable);
            cardFrame.addView(view, innerParams);
        }

        if (cardFrame != null) {
            view = cardFrame;
        } else {
            Drawable bg = view.getBackground();

            // Without a border, only the first layer of a layered background is examined. A plain
            // color is replaced by a GradientDrawable of the same color so its corners can be
            // rounded to 2dp. Any other background type is left unchanged.
            if (bg instanceof LayerDrawable) {
                LayerDrawable layered = (LayerDrawable) bg;
                if (layered.getNumberOfLayers() > 0) {
                    bg = layered.getDrawable(0);
                }
            }

            if (bg instanceof ColorDrawable) {
                int bgColor = ((ColorDrawable) bg).getColor();
                bg = new GradientDrawable();
                ((GradientDrawable) bg).setColor(bgColor);
                PlatformCompat2.getInstance().setBackground(view, bg);
            }

            if (bg instanceof GradientDrawable) {
                ((GradientDrawable) bg).setCornerRadius((float) IoUtil.dpToPx(2.0f));
            }
        }

        // Padding on all sides is 32dp on tablets. Otherwise it is 16dp when the smallest screen
        // width is at least 360dp, else 8dp; for example, a 320dp phone gets 8dp.
        int padding = UiUtils.isTablet(view.getContext()) ? IoUtil.dpToPx(32.0f) :
            (view.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 360) ?
            IoUtil.dpToPx(16.0f) : IoUtil.dpToPx(8.0f);

        relativeLayout = LayoutUtils.wrap(view, null);
        relativeLayout.setPadding(padding, padding, padding, padding);
        return relativeLayout;
    }
}
