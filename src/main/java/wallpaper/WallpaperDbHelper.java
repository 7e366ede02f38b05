/*
 * Creates the local wallpaper database with one table whose columns match the DAO's column list.
 * On any schema version change it rebuilds that table from scratch, discarding all stored rows.
 */
package wallpaper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WallpaperDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes existing databases go through onUpgrade, which drops every saved
     * wallpaper.
     */
    private static final int VERSION = 5;

    public WallpaperDbHelper(@Nullable Context context) {
        super(context, "wallpaper.db", null, VERSION);
    }

    @Override
    public void onCreate(@NonNull final SQLiteDatabase db) {
        //noinspection SqlResolve
        db.execSQL(
                "create table wallpaper (" +
                        "_id integer primary key autoincrement, " +
                        "data blob, " +
                        "time long, " +
                        "wallpaper_id text not null, " +
                        "favorite boolean " +
                        ");");
    }

    @Override
    public void onUpgrade(@NonNull final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Any version change drops and recreates the table.
        if (oldVersion != newVersion) {
            //noinspection SqlResolve
            db.execSQL("drop table if exists wallpaper");
            //noinspection SqlResolve
            db.execSQL(
                    "create table wallpaper (" +
                            "_id integer primary key autoincrement, " +
                            "data blob, " +
                            "time long, " +
                            "wallpaper_id text not null, " +
                            "favorite boolean " +
                            ");");
        }
    }

}
