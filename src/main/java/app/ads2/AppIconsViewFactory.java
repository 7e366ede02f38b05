/*
 * Builds the view for an app-icons promotion slot: it picks up to two promoted apps that the
 * device lacks, lays each out as a clickable icon-and-label row, and adds a trailing more control,
 * all inside one FixedHeightLayout sized from the icon size. The shared PromoRepository, created
 * lazily under its class lock, supplies the promotions and their selection mode, while AppConfig
 * supplies the promo tag and the default more text. Static AppIconsConfig settings give the text
 * colour, background, optional more link and last request time, so they must be set before getView
 * runs to take effect. Clicks go to ClickHandler instances, and each app row carries its own
 * PromoLauncher.
 */
package app.ads2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.greeting.R;

import ads.mediation.AdViewProvider;

import app.catalog.EventLogBuilder;
import app.catalog.Record;
import app.common.Holder;
import app.greeting.AppConfig;
import app.greeting.IoUtil;
import app.greeting.ImageLoader;
import app.greeting.PackageUtil;
import app.greeting.UiUtils;
import app.holder.ClickHandler;
import interstitial.PromoApp;
import interstitial.PromoLauncher;
import interstitial.PromoRepository;
import interstitial.PromoTarget;
import interstitial.SelectionMode;

import tasks.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppIconsViewFactory implements AdViewProvider {

    public final Context context;
    public final AppIconsConfig config;
    /**
     * Passed on to each PromoLauncher built in getView.
     */
    public final Runnable callback;

    public AppIconsViewFactory(AppIconsConfig appIconsConfig, Context context, Callback callback) {
        this.config = appIconsConfig;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final View getView() {
        // Stamped on every call, before any promotion is chosen, including calls that end up
        // showing no apps.
        AppIconsConfig.lastRequestTime = SystemClock.elapsedRealtime();

        PromoRepository repository;
        // Checking and assigning INSTANCE inside the class lock keeps concurrent callers from
        // creating two repositories.
        synchronized (PromoRepository.class) {
            if (PromoRepository.INSTANCE == null) {
                PromoRepository.INSTANCE = new PromoRepository();
            }
            repository = PromoRepository.INSTANCE;
        }
        Context context = this.context;
        Runnable callback = this.callback;
        String promoTag = AppConfig.get().promoTag;
        Holder promoConfig = repository.promotions;

        // Pick up to two promoted apps that are not installed yet.
        List<PromoTarget> promoTargets;
        // With no items the target list is empty and the layout holds only the more view.
        if (!((List) promoConfig.items).isEmpty()) {
            // Capacity is capped at two because no more than two targets are ever kept.
            ArrayList<PromoTarget> found = new ArrayList<>(Math.min(2, ((List) promoConfig.items).size()));
            ArrayList<Integer> order = new ArrayList<>(((List) promoConfig.items).size());
            for (int index = 0; index < ((List) promoConfig.items).size(); index++) {
                order.add(Integer.valueOf(index));
            }
            // Indices are shuffled only in RANDOM mode; otherwise items are tried in list order,
            // so the first two uninstalled apps win.
            if ((SelectionMode) promoConfig.selectionMode == SelectionMode.RANDOM) {
                Collections.shuffle(order);
            }
            for (Integer index : order) {
                PromoApp promoApp = (PromoApp) ((List) promoConfig.items).get(index);
                String packageName = promoApp.packageName;
                PackageInfo packageInfo;
                try {
                    // A package counts as installed only when getPackageInfo returns normally;
                    // NameNotFoundException means it is absent and the app stays a candidate.
                    packageInfo = app.core.AppContext.getContext().getPackageManager().getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    packageInfo = null;
                } catch (Throwable t) {
                    if (app.core.AppContext.context != null) {
                        PingScheduler reporter = PingScheduler.getInstance();
                        EventLogBuilder builder = PingScheduler.createPingBuilder(4);
                        // Falls back to toString when getMessage is null, so message is never null
                        // below.
                        String message = t.getMessage() != null ? t.getMessage() : t.toString();
                        builder.copyOnWrite();
                        Record record = (Record) builder.instance;
                        // The message must not be null.
                        message.getClass();
                        record.bitField |= 0x10;
                        record.label_ = message;
                        reporter.sendPing(builder);
                    }
                    packageInfo = null;
                }
                if (packageInfo == null) {
                    PromoTarget promoTarget = new PromoTarget();
                    String targetPackage = promoApp.packageName;
                    promoTarget.packageName = targetPackage;
                    promoTarget.label = promoApp.name;
                    String iconUrl = promoApp.imageUrl;
                    // Without an image URL, one is built from a fixed prefix, the package name and
                    // .png, using the shorter name from stripKnownPrefix when it returns one.
                    if (iconUrl == null) {
                        String alias = PackageUtil.stripKnownPrefix(targetPackage);
                        if (alias != null) {
                            targetPackage = alias;
                        }
                        iconUrl = androidx.fragment.app.CompilerHelpers.concat("https://icons.example/iconad/", targetPackage, ".png");
                    }
                    promoTarget.iconUrl = iconUrl;
                    promoTarget.launcher = new PromoLauncher(promoConfig, context, promoApp, promoTarget, promoTag, callback);
                    found.add(promoTarget);
                }
                // Checked after every item, installed or not, so the loop ends as soon as a second
                // target is added.
                if (found.size() >= 2) {
                    break;
                }
            }
            promoTargets = found;
        } else {
            promoTargets = Collections.emptyList();
        }

        // Tablets get 90 dp rows and phones 50 dp; dpToPx turns the chosen size into the pixel
        // value used for the layout height, the icons and the text.
        final float iconSizeInDip = UiUtils.isTablet(context) ? 90.0f : 50.0f;
        final int iconSize = IoUtil.dpToPx(iconSizeInDip);

        final FixedHeightLayout vertical = new FixedHeightLayout(context, iconSize);
        vertical.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        final float oneIconRatio;
        final float moreRatio;
        // The weights sum to 1 in each case: two apps take 0.375 each plus 0.25 for more, one app
        // takes 0.6 plus 0.4, and with none the more view takes all of it.
        if (promoTargets.size() == 2) {
            oneIconRatio = 0.375f;
            moreRatio = 0.25f;
        } else if (promoTargets.size() == 1) {
            oneIconRatio = 0.60f;
            moreRatio = 0.4f;
        } else {
            oneIconRatio = 0.0f;
            moreRatio = 1.0f;
        }

        for (PromoTarget promoTarget : promoTargets) {
            AppIconsConfig appIconsConfig = this.config;
            String label = promoTarget.label;
            String iconUrl = promoTarget.iconUrl;
            PromoLauncher launcher = promoTarget.launcher;
            int padding = IoUtil.dpToPx(4.0f);
            ImageView iconView = new ImageView(context);
            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().load(iconView, iconUrl, android.R.drawable.sym_def_app_icon);
            // Icons are 16 dp smaller than the row; if iconSize is 100 px and dpToPx(16) is 32,
            // the icon is 68 px square and the label text is 100 / 3.8, about 26.3 px.
            int appIconSize = iconSize - IoUtil.dpToPx(16.0f);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(appIconSize, appIconSize);
            iconParams.rightMargin = padding;
            TextView labelView = new TextView(context);
            labelView.setText(label);
            labelView.setTextColor(AppIconsConfig.textColor);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize / 3.8f);
            // Zero width with weight 1 lets the label take whatever space is left after the icon
            // inside the row.
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            labelParams.weight = 1.0f;
            LinearLayout appView = new LinearLayout(context);
            appView.setOrientation(LinearLayout.HORIZONTAL);
            appView.setBackgroundResource(R.drawable.transparent_button);
            appView.setPadding(padding, padding, padding, padding);
            appView.addView(iconView, iconParams);
            appView.addView(labelView, labelParams);
            appView.setClickable(true);
            appView.setFocusable(true);
            // A click on a row goes to a ClickHandler built with 5, the config and this app's
            // launcher.
            appView.setOnClickListener(new ClickHandler(5, appIconsConfig, launcher));
            appView.setGravity(Gravity.CENTER_VERTICAL);
            // Row width is 0, so its share of the layout comes only from oneIconRatio.
            LinearLayout.LayoutParams appParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            appParams.weight = oneIconRatio;
            appView.setLayoutParams(appParams);
            vertical.addView(appView);
        }

        final MoreLink moreLink = AppIconsConfig.categoryMerger;
        final RelativeLayout moreView;
        // A configured MoreLink replaces the default button with a plain text label showing its
        // text; otherwise a Button shows what ResourceStrings.get returns for 5 and AppConfig's
        // moreText.
        if (moreLink != null) {
            moreView = new RelativeLayout(context);
            moreView.setGravity(Gravity.CENTER);
            TextView moreTextView = new TextView(context);
            moreTextView.setText((CharSequence) moreLink.text);
            moreView.addView(moreTextView);
            // In this branch the handler sits on the text label and receives the link and its
            // container.
            moreTextView.setOnClickListener(new ClickHandler(4, moreLink, moreView));
        } else {
            final String moreText = AppConfig.get().moreText;
            moreView = new RelativeLayout(context);
            moreView.setGravity(Gravity.CENTER);
            Button moreButton = new Button(context);
            moreButton.setText(ResourceStrings.get(5, moreText));
            moreView.addView(moreButton);
            moreButton.setOnClickListener(new ClickHandler(6, this, moreView));
        }
        LinearLayout.LayoutParams layoutParams;
        // moreView was created just above, so its params are normally null and zero-width
        // LinearLayout params are installed; the weight is then set on whichever params it holds.
        if (moreView.getLayoutParams() == null) {
            layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            moreView.setLayoutParams(layoutParams);
        } else {
            layoutParams = (LinearLayout.LayoutParams) moreView.getLayoutParams();
        }
        layoutParams.weight = moreRatio;
        // The container itself also gets a ClickHandler built with 6 and this factory in both
        // branches, so taps on it outside the inner control are handled too.
        moreView.setOnClickListener(new ClickHandler(6, this, moreView));
        vertical.addView(moreView);

        int id = AppIconsConfig.backgroundRes;
        // -1 means no background resource is applied.
        if (id != -1) {
            vertical.setBackgroundResource(id);
        }

        return vertical;
    }

    /**
     * The factory keeps no per-view state, so the shown, hidden and destroyed callbacks have
     * nothing to do.
     */
    @Override
    public final void onViewShown(View view) {

    }

    @Override
    public final void onViewHidden(View view) {

    }

    @Override
    public final void onViewDestroyed(View view) {

    }
}
