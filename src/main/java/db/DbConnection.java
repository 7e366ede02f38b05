package db;

import android.database.sqlite.SQLiteDatabase;

/**
 * An open database as the open helper hands it out.
 */
public final class DbConnection {
  public final SQLiteDatabase database;

  public DbConnection(SQLiteDatabase database) {
    this.database = database;
  }
}
