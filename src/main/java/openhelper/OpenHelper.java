package openhelper;

import db.DbConnection;

/**
 * Opens the database on first use and hands out the same connection afterwards.
 */
public interface OpenHelper {
  DbConnection getDatabase();
}
