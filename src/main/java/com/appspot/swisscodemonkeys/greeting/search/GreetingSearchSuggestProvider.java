package com.appspot.swisscodemonkeys.greeting.search;

import app.common.SuggestionSource;
import app.widget.AbstractSuggestionProvider;

/**
 * The recent-search provider the manifest declares. Once the system has created it, it is the
 * suggestionSource that GalleryBrowser saves recent queries for.
 */
public final class GreetingSearchSuggestProvider extends AbstractSuggestionProvider implements SuggestionSource {
    public static SuggestionSource suggestionSource;

    @Override
    public boolean onCreate() {
        suggestionSource = this;
        return super.onCreate();
    }
}
