/*
 * Drives AdLoadTask against the stub ad server, once with a server that answers and once with an
 * address where nothing listens. Each test first registers a list holding one result callback
 * under the request key in the store's flagsByKey. It then runs the task and idles the Robolectric
 * main looper until that callback has received something. Finally it checks three things: what
 * went over the wire, what valuesByKey now caches for the key, and whether the key's waiting list
 * was removed.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.catalog.SessionInfo;
import app.greeting.ReportConfigBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AdLoadTaskTest {

  @After
  public void clearServerSetting() {
    // The server URL is a JVM-wide system property, so it is cleared here to keep later tests from
    // sending to this test's stub.
    System.clearProperty(ReportConfigBuilder.SERVER_PROPERTY);
  }

  @Test
  public void bannerRequestWithNoFillIsCachedAndHandedToTheWaitingLoader() throws Exception {
    AdServer server = AdServer.start();
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, AdServer.baseUrl());
    KeyValueStore cache = new KeyValueStore();
    // These two values are checked again in the request body, as endIndex 3 and displayName
    // "main".
    AdRequestKey key = new AdRequestKey(3, "main");
    List<Object> results = new ArrayList<>();
    List<Object> waiting = new ArrayList<>();
    waiting.add((app.greeting.ResultCallback) results::add);
    // The waiting list sits under the same key the task loads; the test expects the result to
    // reach this list's callback and the key to be gone afterwards.
    cache.flagsByKey.put(key, waiting);

    new AdLoadTask(cache, key, 0).execute(new Object[0]);

    AdServer.Request request = server.take(10);
    assertEquals("ba", request.action);
    SessionInfo sent = (SessionInfo) SessionInfo.DEFAULT_INSTANCE.h().parseFrom(request.body);
    assertEquals("main", sent.displayName);
    assertEquals(3, sent.endIndex);
    assertEquals(1, sent.bits & 1);
    // The result is delivered through the main looper, so the loop keeps idling it; after 10
    // seconds it gives up, and results.get(0) then fails the test with an index error.
    long deadline = System.currentTimeMillis() + 10000;
    while (results.isEmpty() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    TaskResult result = (TaskResult) results.get(0);
    // The stub answers with no ads, so the delivered result carries an empty tag list.
    assertTrue(result.payload.tags.isEmpty());
    assertSame(result, ((ExpiringAdResult) cache.valuesByKey.get(key)).result);
    assertFalse(cache.flagsByKey.containsKey(key));
  }

  @Test
  public void failedBannerRequestIsCachedAsAFailureForTwoMinutes() throws Exception {
    // Nothing listens on port 1.
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, "http://127.0.0.1:1");
    KeyValueStore cache = new KeyValueStore();
    AdRequestKey key = new AdRequestKey(null, null);
    List<Object> results = new ArrayList<>();
    List<Object> waiting = new ArrayList<>();
    waiting.add((app.greeting.ResultCallback) results::add);
    cache.flagsByKey.put(key, waiting);

    new AdLoadTask(cache, key, 0).execute(new Object[0]);

    long deadline = System.currentTimeMillis() + 10000;
    while (results.isEmpty() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertNull(results.get(0));
    ExpiringAdResult cached = (ExpiringAdResult) cache.valuesByKey.get(key);
    assertNull(cached.result);
    // Exact equality holds only because Robolectric's clock does not advance while the looper is
    // idled, so the stored expiry is read back as exactly two minutes ahead.
    assertEquals(120_000L, cached.expiresAt - android.os.SystemClock.elapsedRealtime());
  }
}
