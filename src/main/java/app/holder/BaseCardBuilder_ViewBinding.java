package app.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ads3.AdView;

/**
 * The SDK banner view as its presenter sees it: whether it shows, its context, and the one view
 * it holds.
 */
public final class BaseCardBuilder_ViewBinding {
    public final AdView value;

    public BaseCardBuilder_ViewBinding(AdView value) {
        this.value = value;
    }

    public final boolean isShown() {
        return value.isShown();
    }

    public final Context getContext2() {
        return value.getContext();
    }

    public final boolean isInEditMode2() {
        return value.isInEditMode();
    }

    /**
     * Replaces what the banner shows; a null view leaves it empty.
     */
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        value.removeAllViews();
        if (view != null) {
            value.addView(view, params);
        }
    }
}
