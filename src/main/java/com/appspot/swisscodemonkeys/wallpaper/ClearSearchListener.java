package com.appspot.swisscodemonkeys.wallpaper;

import android.content.Context;
import android.content.DialogInterface;
import android.provider.SearchRecentSuggestions;

/**
 * The yes button of the settings' clear-search confirmation: clears the recent search queries
 * that the gallery saved (ColorPickerListener kind 1).
 */
public final class ClearSearchListener implements DialogInterface.OnClickListener {
    public final Context context;

    public ClearSearchListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new SearchRecentSuggestions(context, "scm.greeting.SuggestionProvider", 1).clearHistory();
    }
}
