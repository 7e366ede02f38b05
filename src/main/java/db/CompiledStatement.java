package db;

import android.database.sqlite.SQLiteStatement;

/**
 * A statement compiled on a DbConnection's database; its users bind and run it through delegate.
 */
public final class CompiledStatement {
  public final SQLiteStatement delegate;

  public CompiledStatement(SQLiteStatement delegate) {
    this.delegate = delegate;
  }
}
