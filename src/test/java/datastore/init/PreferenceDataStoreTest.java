/*
 * Checks that PreferenceDataStore imports a DataSource's entries only once. The first start writes
 * them to datastore/preferences.pb with the imported flag set. A second start on the same files
 * must not call the source again, which the loads counter shows.
 */
package datastore.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import proto.Preferences;
import source.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PreferenceDataStoreTest {

  @Test
  public void theDataSourceIsImportedOnce() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Map<String, String> legacy = Collections.singletonMap("theme", "dark");
    AtomicInteger loads = new AtomicInteger();
    DataSource source = () -> {
      loads.incrementAndGet();
      return legacy;
    };

    start(context, source);
    try (InputStream in = new FileInputStream(new File(context.getFilesDir(), "datastore/preferences.pb"))) {
      Preferences stored = Preferences.parseFrom(in);
      assertEquals(legacy, stored.getEntriesMap());
      assertTrue(stored.getImported());
    }
    // A later start finds the import done and leaves the data source alone.
    start(context, source);
    assertEquals(1, loads.get());
  }

  /** Starts a store and waits until its start-up work, the write included, has finished. */
  private static void start(Context context, DataSource source) throws InterruptedException {
    // The store runs in a scope over a fresh Job. complete() lets that job finish once its
    // children, the start-up work, are done, so isCompleted shows that the write is over. The loop
    // polls every 10 ms for up to 5 seconds.
    CompletableJob job = JobKt.Job(null);
    new PreferenceDataStore(CoroutineScopeKt.CoroutineScope(job), source, context);
    job.complete();
    for (int i = 0; i < 500 && !job.isCompleted(); i++) {
      Thread.sleep(10);
    }
    assertTrue(job.isCompleted());
  }
}
