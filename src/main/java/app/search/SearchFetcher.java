/*
 * Runs one paged "search" call through the Tracker and turns the reply into a LoadResult. Callers
 * set category or query, with category winning if both are set, and keep calling search. The
 * cursor from each reply is stored and sent with the next request, and each result id is
 * registered in the AnalyticsLogger's indexById.
 */
package app.search;

import errors.LoadException;
import app.ads2.Toggle;
import imagegallery.LoadResult;
import app.tracking.Tracker;
import r2.AdAdapter;
import r2.MediationState;
import r2.PageCursor;
import model.ResponseHolder;

import y5.r_2;

public final class SearchFetcher {
    public final Toggle config;
    public final Tracker client;
    public final AnalyticsLogger logger;
    public String query;
    public String category;
    public PageCursor cursor;

    public SearchFetcher(Tracker client, AnalyticsLogger logger, Toggle config) {
        this.config = config;
        this.client = client;
        this.logger = logger;
    }

    public final LoadResult search() throws LoadException {
        // Request flag bits: 8 enabled from config, 4 cursor, 16 source "greeting", 1 category, 2
        // query.
        r_2 req = AdAdapter.newBuilder();
        boolean enabled = this.config.enabled;
        req.d();
        AdAdapter reqMsg = (AdAdapter) req.g;
        reqMsg.flags |= 8;
        reqMsg.enabled = enabled;
        PageCursor cursorInfo = this.cursor;
        // On the first call the cursor is null and none is sent; later calls send the one saved
        // from the previous reply.
        if (cursorInfo != null) {
            req.d();
            AdAdapter pg = (AdAdapter) req.g;
            pg.getClass();
            pg.cursor = cursorInfo;
            pg.flags |= 4;
        }
        req.d();
        AdAdapter pg2 = (AdAdapter) req.g;
        pg2.getClass();
        pg2.flags |= 16;
        pg2.source = "greeting";
        String category = this.category;
        String query = null;
        // Query is sent only when category is null, and with neither set the call fails before any
        // request is made.
        if (category != null) {
            req.d();
            AdAdapter cat = (AdAdapter) req.g;
            cat.getClass();
            cat.flags |= 1;
            cat.category = category;
        } else {
            query = this.query;
            if (query != null) {
                req.d();
                AdAdapter qr = (AdAdapter) req.g;
                qr.getClass();
                qr.flags |= 2;
                qr.query = query;
            } else {
                throw new IllegalStateException("Both, category and query are null");
            }
        }
        AdAdapter built = (AdAdapter) req.b();
        MediationState defaultResp = MediationState.DEFAULT_INSTANCE;
        // The reply is read as a MediationState, with MediationState.DEFAULT_INSTANCE passed as
        // the default.
        MediationState response = (MediationState) client.call(built, "search", defaultResp);

        LoadResult page = new LoadResult();
        page.items = response.results;

        AnalyticsLogger statsLogger = logger;
        statsLogger.getClass();
        // Positions keep growing across pages: with 3 ids stored, the next page's first id gets 3.
        // A repeated id is overwritten with the current size.
        for (ResponseHolder h : (Iterable<ResponseHolder>) response.results) {
            statsLogger.indexById.put(h.id, statsLogger.indexById.size());
        }

        PageCursor nextCursor = response.cursor;
        // A reply without a cursor counts as the default cursor, so finished simply equals that
        // cursor's lastPage.
        PageCursor cursorObj = nextCursor != null ? nextCursor : PageCursor.DEFAULT_INSTANCE;
        boolean hasMore = !cursorObj.lastPage;
        page.finished = !hasMore;

        // Saved so the next search continues from here; after the first call it is never null.
        this.cursor = nextCursor != null ? nextCursor : PageCursor.DEFAULT_INSTANCE;
        return page;
    }
}
