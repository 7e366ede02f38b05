/*
 * Builds the on-screen view for one ad item at a requested pixel size and pairs it with a tracking
 * id. createView classifies the size, picks the style settings, and forms the tracker id from the
 * item's impression id plus query parameters. It then wraps the item's URLs and a CallbackAction
 * in an AdSource and rewrites the size suffix of recognized image URLs. Finally it builds one of
 * five layouts chosen by the kind's type. The constructor sets the fields once and each call only
 * reads them; the result is a BannerViewHolder, or null when the size class is rejected.
 */
package app.ads2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.callbacks.CallbackAction;
import app.drawable.BackgroundStyle;
import app.greeting.AutoSizeTextView;
import app.greeting.IoUtil;
import app.greeting.ImageLoader;
import app.greeting.PlatformCompat2;
import app.greeting.TrustedHosts;
import app.holder.ParamBuilder;
import app.ads3.AdType;
import app.source.AdSource;
import app.style.StyleFactory;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.List;

public final class CardViewFactory extends BaseCardBuilder {
    public final Context context;
    public final int style;
    public final int index;
    public final AdFlagBase settings;
    public final AdConfig request;
    public final AdItem spec;

    /**
     * Stores every input unchanged; settings arrives as a CardKind, and the cast back to CardKind
     * in createView relies on that whenever the instance settings are used.
     */
    public CardViewFactory(Context ctx, int style, int index, CardKind settings, AdConfig req, AdItem spec) {
        this.context = ctx;
        this.style = style;
        this.index = index;
        this.settings = settings;
        this.request = req;
        this.spec = spec;
    }

    @Override
    public final BannerViewHolder createView(int w, int h) {
        AdFlagBase s;
        int styleCode;
        // The ordinal of the size class picks the branch: 1 swaps in AdStyles.defaultStyle with
        // style code 7, 2 gives up with no view, and any other class keeps this factory's own
        // settings and style.
        switch (androidx.fragment.app.CompilerHelpers.ordinal(BaseCardBuilder.classifySize(w, h))) {
            case 1:
                s = AdStyles.defaultStyle;
                styleCode = 7;
                break;
            case 2:
                return null;
            default:
                s = settings;
                styleCode = style;
                break;
        }
        // index picks the color theme from AdStyles.colorThemes and is also folded into the bt
        // value, so it must be a valid index into that array.
        AdStyle theme = AdStyles.colorThemes[index];
        ParamBuilder meta = new ParamBuilder(16);
        // The bt value packs style code and theme index; for example style code 7 and index 2 give
        // 7 * 1000 + 4096 + 2 = 11098.
        meta.appendParam("bt", String.valueOf(styleCode * 1000 + 4096 + index));
        AdType offer = request.offer;
        // The id and tag parameters are added only when the request carries an offer, and the tag
        // is dropped when sanitizeTag returns null.
        if (offer != null) {
            meta.appendParam("id", String.valueOf(offer.id));
            String tag = AdLauncher.sanitizeTag(request.tag);
            if (tag != null) {
                meta.appendParam("tag", tag);
            }
        }
        // The same tracker id goes to the CallbackAction and into the returned holder, so events
        // and the view share one key.
        String trackerId = spec.impId + meta.toString();
        CallbackAction onEvent = new CallbackAction(7, this, trackerId);
        AdSource source = new AdSource(spec.clickUrl, spec.impressionUrl, spec.imageUrl, onEvent);
        String imageUrl = spec.iconUrl;
        List trustedSuffixes = TrustedHosts.hosts;
        // Only images from known hosts get their size suffix rewritten
        URI uri = null;
        // A null, empty or unparseable icon URL leaves uri null, and the URL is then used exactly
        // as given.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            URI parsed;
            try {
                parsed = new URI(imageUrl);
            } catch (URISyntaxException e) {
                parsed = null;
            }
            if (parsed != null) {
                // A path that already ends in a size suffix such as =s96 or =w200-c qualifies
                // whatever the host is.
                if (parsed.getPath().matches(".*=(s|w|h)[0-9]+(-c)?$")) {
                    uri = parsed;
                } else if (parsed.getHost() != null) {
                    if (parsed.getHost().endsWith("service.example") && parsed.getPath().startsWith("/identicons/")) {
                        uri = parsed;
                    } else {
                        // Otherwise the host must end with one of the TrustedHosts suffixes; the
                        // first match is enough.
                        Iterator iterator = trustedSuffixes.iterator();
                        while (iterator.hasNext()) {
                            if (parsed.getHost().endsWith((String) iterator.next())) {
                                uri = parsed;
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (uri != null) {
            // The requested height becomes the new suffix, capped at 1600; h = 250 gives =h250,
            // and h = 2000 gives =h1600.
            int size = 1600;
            if (h <= 1600) {
                size = h;
            }
            String path = uri.getPath().replaceFirst("=(s|w|h)[0-9]+(-c)?$", "");
            // When h is zero or negative, the old suffix is only stripped and no new one is
            // appended.
            if (size > 0) {
                StringBuilder builder = new StringBuilder(path);
                Object[] args = {size};
                path = builder.append(String.format("=h%d", args)).toString();
            }
            try {
                // The URI is rebuilt from its parts with only the path changed; a failure is
                // rethrown unchecked.
                imageUrl = new URI(uri.getScheme(), uri.getUserInfo(), uri.getHost(), uri.getPort(), path,
                        uri.getQuery(), uri.getFragment()).toString();
            } catch (URISyntaxException e) {
                throw new IllegalArgumentException(e);
            }
        }
        // A URL starting with a slash is taken as relative and prefixed with
        // ServerConfigs.adEndpoints.
        String url = imageUrl != null && imageUrl.startsWith("/") ? ServerConfigs.adEndpoints + imageUrl : imageUrl;
        SourcedAdItem ad = new SourcedAdItem(source, url, theme, w, h);
        Context ctx = this.context;
        CardKind kind = (CardKind) s;
        View view;
        // Types 0, 1 and 3 all go through AdStyles.buildAdView with different drawables, type 2 is
        // a bare image, and any other type builds a vertical card by hand.
        switch (kind.type) {
            case 0: {
                // Every dp value in this branch is multiplied by the scale that ad.createDensity
                // derives for a 320 by 50 reference, through dpToPx.
                Density density = ad.createDensity(320, 50);
                AdStyle defaultTheme = new AdStyle();
                int barHeight = density.dpToPx(50.0F);
                int inset = density.dpToPx(4.0F);
                int gap = density.dpToPx(4.0F);
                // Downward arrow icon
                Path path = new Path();
                path.moveTo(14.0F, 7.0F);
                path.lineTo(23.0F, 7.0F);
                path.lineTo(23.0F, 19.0F);
                path.lineTo(29.0F, 19.0F);
                path.lineTo(19.0F, 30.0F);
                path.lineTo(9.0F, 19.0F);
                path.lineTo(14.0F, 19.0F);
                path.close();
                // The arrow's coordinates lie in a 38 by 38 box, which PathShape scales to the
                // drawable's bounds; the intrinsic size asks for 48 scaled dp.
                ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 38.0F, 38.0F));
                arrow.setIntrinsicHeight(density.dpToPx(48.0F));
                arrow.setIntrinsicWidth(density.dpToPx(48.0F));
                arrow.getPaint().setColor(Color.WHITE);
                // Unlike type 3, this branch ignores the color theme and uses a fresh AdStyle with
                // fixed colors.
                view = AdStyles.buildAdView(ctx, ad, density, defaultTheme, arrow,
                        StyleFactory.create(-14653729, -14653729, AdStyles.dimColor(-14653729),
                                density.dpToPx(1.0F), 0.0F),
                        barHeight, inset, gap, true, true,
                        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{-14474461, -13421773}));
                break;
            }
            case 1: {
                Density density = ad.createDensity(320, 50);
                AdStyle defaultTheme = new AdStyle();
                int barHeight = density.dpToPx(50.0F);
                int inset = density.dpToPx(12.0F);
                ShapeDrawable icon = AdStyles.createIconDrawable(-1, density);
                ShapeDrawable normal = new ShapeDrawable(new RectShape());
                // The button fill and the background get shader factories built from the same
                // kind, differing only in the second argument, 0 or 1.
                normal.setShaderFactory(new GradientShaderFactory2(kind, 0));
                StateListDrawable button = StyleFactory.createPressedStateList(normal);
                ShapeDrawable background = new ShapeDrawable(new RectShape());
                background.setShaderFactory(new GradientShaderFactory2(kind, 1));
                view = AdStyles.buildAdView(ctx, ad, density, defaultTheme, icon, button, barHeight, inset, 0, false,
                        true, background);
                break;
            }
            case 2: {
                ImageView image = new ImageView(ctx);
                view = image;
                ImageLoader loader = ImageLoader.getInstance();
                ViewClickBinder callback = new ViewClickBinder(kind, image, ad);
                // The image is loaded from the rewritten url while the loader's monitor is held,
                // and ViewClickBinder receives the kind, the image and the ad for the finished
                // load.
                synchronized (loader) {
                    loader.load(image, url, 0, callback);
                }
                break;
            }
            case 3: {
                Density density = ad.createDensity(320, 50);
                int barHeight = density.dpToPx(60.0F);
                int inset = density.dpToPx(12.0F);
                ShapeDrawable icon = AdStyles.createIconDrawable(theme.iconColor, density);
                int accentColor = theme.buttonAccentColor;
                int pressedColor = AdStyles.dimColor(accentColor);
                int strokeWidth = density.dpToPx(1.0F);
                view = AdStyles.buildAdView(ctx, ad, density, theme, icon,
                        StyleFactory.create(theme.buttonColor, accentColor, pressedColor, strokeWidth,
                                0.0F),
                        barHeight, inset, 0, false, false,
                        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{theme.startColor, theme.endColor}));
                break;
            }
            default: {
                // The hand-built card uses a 100 by 200 reference for its scale, taller than the
                // banner branches.
                Density density = ad.createDensity(100, 200);
                int margin = density.dpToPx(4.0F);
                int spacing = density.dpToPx(8.0F);
                ImageView icon = new ImageView(ctx);
                ImageLoader.getInstance().load(icon, (String) source.iconUrl, 0);
                // The icon side is the smallest of a third of the height, half the width and 50
                // dp; with w = 300, h = 600 and 50 dp at 150 px, that gives min(200, min(150,
                // 150)) = 150.
                int iconSize = Math.min(h / 3, Math.min(w / 2, IoUtil.dpToPx(50.0F)));
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                iconParams.bottomMargin = density.dpToPx(16.0F);
                iconParams.leftMargin = margin;
                iconParams.rightMargin = margin;
                iconParams.topMargin = margin;
                AutoSizeTextView title = new AutoSizeTextView(ctx);
                title.setText((String) source.title);
                // Cards wider than 90 dp allow 4 title lines and narrower ones allow 5.
                title.setMaxLines(w > IoUtil.dpToPx(90.0F) ? 4 : 5);
                title.setTypeface(Typeface.SANS_SERIF);
                title.setTextSize(16.0F * density.scale);
                title.setTextColor(theme.textColor);
                title.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
                titleParams.leftMargin = margin;
                titleParams.rightMargin = margin;
                titleParams.bottomMargin = spacing;
                // Weight 1 lets the title take whatever vertical space the icon and the 60 dp
                // button frame leave.
                titleParams.weight = 1.0F;
                int buttonPadding = density.dpToPx(8.0F);
                ImageView button = new ImageView(ctx);
                button.setImageDrawable(AdStyles.createIconDrawable(theme.iconColor, density));
                button.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
                int accentColor = theme.buttonAccentColor;
                int pressedColor = AdStyles.dimColor(accentColor);
                int strokeWidth = density.dpToPx(1.0F);
                BackgroundStyle buttonBackground = StyleFactory.create(theme.buttonColor, accentColor,
                        pressedColor, strokeWidth, 0.0F);
                PlatformCompat2.getInstance().setBackground(button, buttonBackground);
                button.setOnClickListener((View.OnClickListener) source.clickListener);
                FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(-1, -1);
                // 80 is Gravity.BOTTOM, which pins the button to the bottom of its frame and the
                // frame to the bottom of the card.
                buttonParams.gravity = 80;
                buttonParams.setMargins(margin, spacing, margin, margin);
                ViewGroup buttonFrame = new FrameLayout(ctx);
                buttonFrame.addView(button, buttonParams);
                LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(-1, density.dpToPx(60.0F));
                frameParams.gravity = 80;
                GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{theme.startColor, theme.endColor});
                LinearLayout layout = new LinearLayout(ctx);
                view = layout;
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                PlatformCompat2.getInstance().setBackground(view, background);
                layout.addView(icon, iconParams);
                layout.addView(title, titleParams);
                layout.addView(buttonFrame, frameParams);
                // These are read after addView, so they are the buttonParams margins: margin,
                // spacing, margin, margin.
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
                int leftMargin = margins.leftMargin;
                int rightMargin = margins.rightMargin;
                int topMargin = margins.topMargin;
                int bottomMargin = margins.bottomMargin;
                // Clicks on the whole card are forwarded to the button
                view.setOnClickListener(new MarginClickListener(button, leftMargin, topMargin, rightMargin,
                        bottomMargin));
                break;
            }
        }
        // Every branch except the rejected size class ends here with a view.
        return new BannerViewHolder(view, trackerId);
    }
}
