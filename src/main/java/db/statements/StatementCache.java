package db.statements;

import db.CompiledStatement;
import db.DbConnection;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A general statement cache that handles cases when the statement is used from multiple threads
 * concurrently.
 */
public abstract class StatementCache {
  public final DbHelper dbHelper;
  public final AtomicBoolean inUse = new AtomicBoolean(false);
  public volatile CompiledStatement cachedStatement;

  public StatementCache(DbHelper dbHelper) {
    this.dbHelper = dbHelper;
  }

  /**
   * Returns the SQL query to use for this statement.
   */
  public abstract String sql();

  /**
   * Returns a compiled statement that can be used: the cached one if it is not in use, otherwise a
   * newly compiled one.
   *
   * The returned statement must be released after it has been used.
   */
  public final CompiledStatement acquireStatement() {
    dbHelper.ensureOpen();
    // Only the caller that flips inUse from false to true may use the cached statement; it stays
    // claimed until that same instance is passed to releaseStatement.
    if (inUse.compareAndSet(false, true)) {
      // Compiled on the first claim and reused for every later claim.
      if (cachedStatement == null) {
        String query = sql();
        DbHelper helper = dbHelper;
        helper.ensureOpen();
        helper.checkTransaction();
        DbConnection connection = (DbConnection) helper.openHelper.getDatabase();
        cachedStatement = new CompiledStatement(connection.database.compileStatement(query));
      }
      return cachedStatement;
    } else {
      // The cached statement is busy, so this caller gets its own freshly compiled statement
      // instead of waiting.
      String query = sql();
      DbHelper helper = dbHelper;
      helper.ensureOpen();
      helper.checkTransaction();
      DbConnection connection = (DbConnection) helper.openHelper.getDatabase();
      return new CompiledStatement(connection.database.compileStatement(query));
    }
  }

  /**
   * Releases the statement, indicating that it won't be used anymore by this thread.
   */
  public final void releaseStatement(CompiledStatement binding) {
    // Statements compiled for concurrent callers are never the cached instance, so releasing them
    // leaves inUse untouched.
    if (binding == cachedStatement) {
      inUse.set(false);
    }
  }
}
