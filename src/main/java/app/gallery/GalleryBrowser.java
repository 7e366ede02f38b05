/*
 * Drives a gallery browse screen from its activity's intent. The constructor wires a SearchFetcher
 * to a tracker built from the static CONFIG and to a boolean preference, and merges recent and
 * standard categories into items. handleIntent refills the category adapter, then either runs the
 * query from an ACTION_SEARCH intent or opens a category chosen by how long ago the app config was
 * stamped. openCategory resets the fetcher for that category, refreshes ads, logs the screen and
 * records the selection. The application must be a GreetingApplication and view a
 * GalleryBrowseActivity, since both are cast.
 */
package app.gallery;

import ads.mediation.EventSinks;
import ads.mediation.SharedReference;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;

import app.ads2.CategoryMerger;
import app.ads2.Toggle;
import app.common.SuggestionSource;
import app.gallery2.GalleryBrowseActivity;
import app.gallery2.InterstitialHolder;
import app.greeting.AppConfig;
import app.greeting.ReportConfigBuilder;
import app.greeting.TrackerOptionsBuilder;
import app.greeting2.GreetingApplication;
import model.ResponseHolder;
import app.search.AnalyticsLogger;
import app.search.SearchFetcher;
import app.tracking.Tracker;
import app.widget.SearchApplication;

import com.appspot.swisscodemonkeys.greeting.search.GreetingSearchSuggestProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

public abstract class GalleryBrowser implements GalleryCallback {

    /**
     * Built once in the static initializer and shared by the Tracker of every instance.
     */
    public static final ReportConfigBuilder CONFIG;

    static {
        ReportConfigBuilder builder = ReportConfigBuilder.of("https://gallery-a.example,https://gallery-b.example");
        builder.options = new TrackerOptionsBuilder();
        builder.path = "/api/gallery?action=";
        builder.serverKey = "server_gallery";
        CONFIG = builder.build();
    }

    public final Activity activity;
    public final InterstitialHolder view;
    public final AnalyticsLogger cache;
    public final SearchFetcher searchController;
    public final boolean getContentAction;
    public final List items;
    public final ItemListener listener;

    /**
     * Stays -1 until openCategory records a position.
     */
    public int selectedPosition = -1;

    public GalleryBrowser(
            Activity activity, InterstitialHolder view, ItemListener listener) {
        this.activity = activity;
        this.view = view;
        cache = AnalyticsLogger.getInstance();
        this.listener = listener;
        GreetingApplication application = (GreetingApplication) activity.getApplication();
        searchController = new SearchFetcher(
                new Tracker(CONFIG), cache,
                new Toggle(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(application)
                        .getString("withNoDerivLicense", "false"))));
        items = new CategoryMerger(application).combineCategories(
                GreetingApplication.RECENT_CATEGORIES, GreetingApplication.categoryItems);
        // TextUtils.equals tolerates a null action, which simply gives false.
        getContentAction = TextUtils.equals(activity.getIntent().getAction(), Intent.ACTION_GET_CONTENT);
    }

    @Override
    public final void onItemChanged(ResponseHolder candidate) { listener.onItemChanged(candidate); }

    public final void handleIntent(Intent intent) {
        GalleryBrowseActivity browseActivity = (GalleryBrowseActivity) view;
        // The adapter is rebuilt on every call, using the resource string when labelRes is
        // non-zero and the literal label otherwise.
        browseActivity.categoryAdapter.clear();
        for (Category category : (List<Category>) items) {
            browseActivity.categoryAdapter.add(category.labelRes != 0
                    ? browseActivity.getResources().getString(category.labelRes) : category.label);
        }
        browseActivity.categoryAdapter.notifyDataSetChanged();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            SharedReference.INSTANCE.value.set(Collections.singleton(query));
            // Clearing category, the index map and the cursor makes the fetcher start over for the
            // new query, mirroring what openCategory does for a category.
            searchController.category = null;
            searchController.query = query;
            searchController.logger.indexById.clear();
            searchController.cursor = null;
            SuggestionSource suggestionSource = null;
            Application application = activity.getApplication();
            if (application instanceof SearchApplication) {
                suggestionSource = GreetingSearchSuggestProvider.suggestionSource;
            }
            // A recent query is saved only when the application is a SearchApplication and the
            // provider's static suggestionSource is non-null.
            if (suggestionSource != null) {
                new SearchRecentSuggestions(
                        activity, "scm.greeting.SuggestionProvider", 1)
                        .saveRecentQuery(query, null);
            }
            try {
                // URLEncoder turns spaces into plus signs, so the query red roses is logged as
                // /search?q=red+roses.
                String path = "/search?q=" + URLEncoder.encode(query, "UTF-8");
                EventSinks.initEventSink();
                EventSinks.eventSink.logScreen(path);
            } catch (UnsupportedEncodingException e) { /* impossible */ }
            browseActivity.refreshSearchAds();
        } else if (((int) (System.currentTimeMillis() / 1000L
                - AppConfig.get().getTimestamp())) > 259200/*3 days*/) {
            openCategory(0);
        } else {
            openCategory(1);
        }
    }

    /**
     * position must be a valid index into items, or the list lookup throws before any state
     * changes.
     */
    public final void openCategory(int position) {
        String category = ((Category) items.get(position)).path;
        SharedReference.INSTANCE.value.set(Collections.singleton(category));
        searchController.category = category;
        searchController.query = null;
        searchController.logger.indexById.clear();
        searchController.cursor = null;
        ((GalleryBrowseActivity) view).refreshSearchAds();
        String path = "/browse/" + ((Category) items.get(position)).path;
        EventSinks.initEventSink();
        EventSinks.eventSink.logScreen(path);
        // The selection is recorded only after the refresh and screen logging have run.
        selectedPosition = position;
    }

}
