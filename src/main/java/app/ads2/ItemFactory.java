/*
 * Builds the banner view for a given size from an AdConfig. The size class picks the view factory,
 * and the config's indexes pick the color theme and the localized title and description. A packed
 * button code links that choice to clicks and to the returned tracking parameters.
 */
package app.ads2;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.fragment.app.CompilerHelpers;

import app.ads3.AdType;
import app.holder.ParamBuilder;

public final class ItemFactory extends BaseCardBuilder {
    /**
     * Both arrays hold LocalizedStrings ids and are indexed by AdConfig: titleIndex runs from 0 to
     * 3 and descIndex from 0 to 2.
     */
    public static final int[] titleIds = {0, 1, 2, 3};
    public static final int[] descIds = {23, 4, 24};
    public final AdConfig config;
    public final Context context;

    public ItemFactory(Context context, AdConfig adConfig) {
        this.context = context;
        this.config = adConfig;
    }

    @Override // app.ads2.BaseCardBuilder
    public final BannerViewHolder createView(int width, int height) {
        int sizeCategory = CompilerHelpers.ordinal(BaseCardBuilder.classifySize(width, height));
        AdConfig adConfig = this.config;
        int styleIndex;
        ViewFactory viewFactory;
        if (sizeCategory != 1) {
            if (sizeCategory == 2) {
                // Ordinal 2 gets no view, so callers receive null.
                return null;
            }
            styleIndex = adConfig.styleIndex;
            viewFactory = AdStyles.styles[styleIndex];
        } else {
            viewFactory = AdStyles.emptyHolder;
            // Ordinal 1 always uses emptyHolder and reports style 7, whatever the config's
            // styleIndex is.
            styleIndex = 7;
        }
        AdType adType = adConfig.offer;
        int colorIndex = adConfig.colorIndex;
        int titleIndex = adConfig.titleIndex;
        int descIndex = adConfig.descIndex;
        // Packs description, title, style and color choices into a single button code
        int buttonCode = descIndex * 1024 + (titleIndex * 128 + (styleIndex * 16 + colorIndex));
        // Example: desc 1, title 2, style 3 and color 5 give 1024 + 256 + 48 + 5 = 1333. Color
        // fills bits 0 to 3, style starts at bit 4, title at bit 7 and desc at bit 10. The same
        // code is the click listener's index and the bt parameter.
        ModeClickListener modeClickListener = new ModeClickListener(this, adType, buttonCode, 0);
        AdStyle adStyle = AdStyles.colorThemes[colorIndex];
        Context context = this.context;
        String language = context.getResources().getConfiguration().locale.getLanguage();
        String title = LocalizedStrings.get(titleIds[titleIndex], language);
        String description = LocalizedStrings.get(descIds[descIndex], language);
        RelativeLayout createView = viewFactory.createView(context, new ButtonItem(title, description, adStyle, width, height, modeClickListener));
        ParamBuilder paramBuilder = new ParamBuilder(16);
        paramBuilder.appendParam("bt", String.valueOf(buttonCode));
        // id and tag are sent only when the config names an ad type, and the tag only when
        // sanitizeTag returns non-null.
        if (adType != null) {
            paramBuilder.appendParam("id", String.valueOf(adType.id));
            String tag = AdLauncher.sanitizeTag(adConfig.tag);
            if (tag != null) {
                paramBuilder.appendParam("tag", tag);
            }
        }
        return new BannerViewHolder(createView, paramBuilder.toString());
    }
}
