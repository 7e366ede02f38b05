/*
 * Reads wallpaper rows from the table that WallpaperDbHelper creates, and converts entries into
 * column values for writing. open must be called before findByWallpaperId, which uses the db
 * field, and close releases that database until the next open. A row's blob is parsed into an
 * entry, which is then stamped with the row id.
 */
package wallpaper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import wallpaper.model.WallpaperEntry;
import wallpaper.model.WallpaperEntryBuilder;
import wallpaper.model.WallpaperKey;

import proto.CorruptDataException;

/** DAO for the wallpaper table. */
public final class WallpaperDao {
    /**
     * This order fixes the cursor indexes used below: 0 is the row id and 1 is the serialized
     * data.
     */
    public static final String[] COLUMNS = new String[] {
            "_id", "data", "time", "wallpaper_id", "favorite"
    };
    public SQLiteDatabase db;
    public final WallpaperDbHelper helper;

    public WallpaperDao(@Nullable Context context) {
        helper = new WallpaperDbHelper(context);
    }

    public static ContentValues toContentValues(final WallpaperEntry entry) {
        ContentValues result = new ContentValues();
        result.put("time", entry.time);
        result.put("data", entry.getData());
        // An entry without a key is stored under the default key, because the wallpaper_id column
        // is declared not null.
        WallpaperKey key = entry.key == null ? WallpaperKey.DEFAULT : entry.key;
        result.put("wallpaper_id", key.id);
        result.put("favorite", entry.favorite);
        return result;
    }

    /** Close the currently open DB (must be opened again before use). */
    public void close() {
        if (db != null) {
            db.close();
        }
    }

    @Nullable
    public WallpaperEntry findByWallpaperId(String wallpaperId) {
        Cursor query =
                db.query(
                        "wallpaper",
                        COLUMNS,
                        "wallpaper_id=?",
                        new String[] {String.valueOf(wallpaperId)},
                        null,
                        null,
                        null);
        // If several rows share the id, only the first matching row is read.
        if (query.getCount() > 0 && query.moveToFirst()) {
            final byte[] data = query.getBlob(1);
            final long id = query.getInt(0);

            WallpaperEntryBuilder builder;
            try {
                builder = WallpaperEntry.newBuilder();
                builder.mergeFrom(data);
            } catch (CorruptDataException e) {
                query.close();
                // The cursor is closed before throwing, just as both return paths below close it.
                throw new IllegalArgumentException("bad data");
            }
            // Store the row id on the parsed entry and mark it as set.
            builder.copyOnWrite();
            WallpaperEntry instance = (WallpaperEntry) builder.instance;
            instance.bitField0 |= 1;
            instance.id = id;
            WallpaperEntry r = (WallpaperEntry) builder.build();
            query.close();
            return r;
        } else {
            query.close();
            return null;
        }
    }

    /** Opens the DB writable, or read-only if that fails. */
    public void open() {
        try {
            // A writable open can fail, for example when storage is full; the read-only fallback
            // keeps lookups working.
            db = this.helper.getWritableDatabase();
        } catch (SQLException e) {
            // Fall back to a read-only database.
            db = this.helper.getReadableDatabase();
        }
    }
}
