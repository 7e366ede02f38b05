package app.scroll;

import com.appspot.swisscodemonkeys.greeting.R;

/**
 * The layout of a row of the card editor's effect strip and the ids of its views.
 */
public final class ViewIds {
    public final int layoutId;
    public final int titleId;
    public final int iconId;
    public final int extraId;

    public ViewIds(int columns) {
        this.layoutId = R.layout.image_effect_item;
        this.titleId = R.id.effect_title;
        this.iconId = R.id.effect_icon;
        this.extraId = R.id.effect_extra;
    }
}
