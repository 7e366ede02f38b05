/*
 * Tests SearchFetcher paging against a stub GalleryServer, whose address is placed in a system
 * property. The first search for a category returns a full page that is not finished. The second
 * returns the remaining items and is finished, and the logger holds each item's index across both
 * pages. A fetcher with neither category nor query throws before sending.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads2.Toggle;
import app.core.AppContext;
import app.greeting.ReportConfigBuilder;
import app.tracking.Tracker;
import imagegallery.LoadResult;
import model.ResponseHolder;
import stubs.GalleryServer;

@RunWith(RobolectricTestRunner.class)
public class SearchFetcherTest {

  @Test
  public void pagesThroughACategoryWithTheServersCursor() throws Exception {
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    AppContext.context = RuntimeEnvironment.getApplication();
    // The builder's own base address and path are set here, while the stub's address comes from
    // the system property set above.
    ReportConfigBuilder config = ReportConfigBuilder.of("https://gallery-a.example");
    config.path = "/api/gallery?action=";
    AnalyticsLogger logger = new AnalyticsLogger();
    SearchFetcher fetcher = new SearchFetcher(new Tracker(config.build()), logger, new Toggle(false));
    fetcher.category = "Birthday";

    LoadResult first = fetcher.search();
    assertEquals(GalleryServer.PAGE_SIZE, first.items.size());
    assertEquals("Birthday-0", ((ResponseHolder) first.items.get(0)).id);
    assertFalse(first.finished);

    LoadResult last = fetcher.search();
    // The second page starts at id Birthday-PAGE_SIZE and holds IMAGES_PER_QUERY - PAGE_SIZE
    // items, so together the two pages cover the query once.
    assertEquals(GalleryServer.IMAGES_PER_QUERY - GalleryServer.PAGE_SIZE, last.items.size());
    assertEquals("Birthday-" + GalleryServer.PAGE_SIZE, ((ResponseHolder) last.items.get(0)).id);
    assertTrue(last.finished);
    // "Birthday-8" is expected at index IMAGES_PER_QUERY - 1, the last item, so the indexes keep
    // counting across pages.
    assertEquals(GalleryServer.IMAGES_PER_QUERY - 1, logger.indexById.get("Birthday-8"));
  }

  @Test(expected = IllegalStateException.class)
  public void withNeitherCategoryNorQueryNothingIsSent() throws Exception {
    AppContext.context = RuntimeEnvironment.getApplication();
    ReportConfigBuilder config = ReportConfigBuilder.of("http://127.0.0.1:9");
    // No category or query is set, so search throws IllegalStateException.
    new SearchFetcher(new Tracker(config.build()), new AnalyticsLogger(), new Toggle(false)).search();
  }
}
