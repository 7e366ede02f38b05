package db.statements;

import android.os.Looper;

import openhelper.OpenHelper;

/**
 * The database that statement caches compile against, reached through its open helper.
 */
public class DbHelper {
  public final OpenHelper openHelper;

  public DbHelper(OpenHelper openHelper) {
    this.openHelper = openHelper;
  }

  /**
   * Opening and using the database may block, so it is refused on the main thread.
   */
  public void ensureOpen() {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
    }
  }

  /**
   * A closed database takes no new statements.
   */
  public void checkTransaction() {
    if (!openHelper.getDatabase().database.isOpen()) {
      throw new IllegalStateException("Cannot compile a statement on a closed database");
    }
  }
}
