package app.ads2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.catalog.Catalog;
import app.greeting.IoUtil;
import app.greeting.ResultCallback;

import java.util.List;

/**
 * The SDK's interstitial screen: a card that recommends the apps of the ad server's answer that
 * are not installed (at most MAX_APPS); a tap on one opens its store page and counts as the ad's
 * click. Its close button ends the screen. The card's background is a layer list whose second
 * layer is a glow, placed behind the title by InsetLayoutListener.
 */
public final class InterstitialScreen extends OverlayPresenter implements ResultCallback {
    public static final int MAX_APPS = 3;
    /** The ad server's placement name of the interstitial's apps. */
    public static final String PLACEMENT = "interstitial";

    public LayerDrawable host;
    public View textView;
    public TextView title;
    public LinearLayout apps;

    public InterstitialScreen(OfferWallHost host) {
        super(host);
    }

    @Override
    public String getTag() {
        return "interstitial";
    }

    @Override
    public View createView(Bundle arguments, Bundle savedState) {
        Context context = themedContext;
        GradientDrawable glow = new GradientDrawable();
        glow.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        glow.setColors(new int[] {0x6633b5e5, 0x0033b5e5});
        glow.setGradientRadius(IoUtil.dpToPx(150.0f));
        glow.setAlpha(0);
        host = new LayerDrawable(new Drawable[] {new ColorDrawable(Color.WHITE), glow});

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = IoUtil.dpToPx(16.0f);
        card.setPadding(padding, padding, padding, padding);
        card.setBackground(host);
        title = new TextView(context);
        title.setText("Loading\u2026");
        title.setTextSize(20.0f);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        card.addView(title);
        apps = new LinearLayout(context);
        apps.setOrientation(LinearLayout.VERTICAL);
        card.addView(apps);
        TextView close = new TextView(context);
        close.setText("Close");
        close.setGravity(Gravity.END);
        close.setPadding(padding, padding, 0, 0);
        close.setOnClickListener(view -> close());
        card.addView(close);
        textView = card;
        card.getViewTreeObserver().addOnGlobalLayoutListener(new InsetLayoutListener(this, title));

        KeyValueStore.request(new AdRequestKey(null, PLACEMENT), this);
        return card;
    }

    /** The ad server's answer: lists the apps that are not installed, or says there are none. */
    @Override
    public void onResult(Object result) {
        Catalog catalog = result == null ? null : ((TaskResult) result).payload;
        PackageManager packageManager = themedContext.getPackageManager();
        apps.removeAllViews();
        if (catalog != null) {
            for (String packageName : (List<String>) catalog.tags) {
                if (apps.getChildCount() == MAX_APPS) {
                    break;
                }
                try {
                    packageManager.getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException notInstalled) {
                    apps.addView(appView(packageName));
                }
            }
        }
        title.setText(apps.getChildCount() > 0 ? "Recommended for you" : "No apps to recommend");
    }

    private View appView(String packageName) {
        TextView view = new TextView(themedContext);
        view.setText(packageName);
        view.setTextSize(16.0f);
        int padding = IoUtil.dpToPx(12.0f);
        view.setPadding(0, padding, 0, padding);
        view.setOnClickListener(clicked -> {
            // host here is the card's background; the screen's host is the superclass's.
            AdEventDispatcher.reportStatus(getAdId(super.host), AdStatus.AD_CLICKED);
            AdLauncher.openStore(super.host.getActivity(), packageName, "interstitial", "utm_source=appbrain&utm_medium=interstitial");
        });
        return view;
    }
}
