package app.source;

import android.view.View;

/** What a server banner shows of its app, and what a click on it does. */
public final class AdSource {
    public final String iconUrl;
    public final String title;
    public final String description;
    public final View.OnClickListener clickListener;

    public AdSource(String iconUrl, String title, String description, View.OnClickListener clickListener) {
        this.iconUrl = iconUrl;
        this.title = title;
        this.description = description;
        this.clickListener = clickListener;
    }
}
