/*
 * Checks that a StatementCache lends its one cached statement only while it is unclaimed, compiles
 * a separate statement for any acquire made meanwhile, and hands back a statement that really runs
 * against the database.
 */
package db.statements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import db.CompiledStatement;
import db.DbConnection;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatementCacheTest {

  @Test
  public void theCachedStatementIsReusedOnceReleased() throws Exception {
    // SQLiteDatabase.create(null) opens an in-memory database, so every run starts with an empty
    // table t.
    SQLiteDatabase database = SQLiteDatabase.create(null);
    database.execSQL("CREATE TABLE t (v INTEGER)");
    DbConnection connection = new DbConnection(database);
    StatementCache cache = new StatementCache(new DbHelper(() -> connection)) {
      @Override
      public String sql() {
        return "INSERT INTO t VALUES (?)";
      }
    };

    ExecutorService worker = Executors.newSingleThreadExecutor();
    // get() waits for the worker and rethrows an assertion failure inside the lambda as an
    // ExecutionException, so it still fails the test.
    worker.submit(() -> {
      CompiledStatement first = cache.acquireStatement();
      CompiledStatement busy = cache.acquireStatement();
      assertNotSame(first, busy);
      // Releasing a statement compiled for a busy cache leaves the cached one claimed.
      cache.releaseStatement(busy);
      assertNotSame(first, cache.acquireStatement());
      cache.releaseStatement(first);
      assertSame(first, cache.acquireStatement());
      first.delegate.bindLong(1, 5);
      first.delegate.executeInsert();
      return null;
    }).get();
    worker.shutdown();
    // The worker bound 5 to the insert's single parameter, so the one row of t holds 5.
    assertEquals(5, DatabaseUtils.longForQuery(database, "SELECT v FROM t", null));
  }
}
