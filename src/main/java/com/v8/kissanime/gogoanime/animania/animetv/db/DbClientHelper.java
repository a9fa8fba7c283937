/*
 * Stores favourite shows and episode ids in a local SQLite database whose two tables are defined
 * by FavoriteConstant and EpisodeConstant. Each write opens the writable database, inserts or
 * deletes one row keyed by ID, and closes it in a finally block; reads query a whole table or one
 * id and rebuild Anime objects or id strings. Ids sit in INTEGER PRIMARY KEY columns and are read
 * back with getInt, so they return as decimal strings, and the subbed flag is stored as 1 or 0.
 */
package com.v8.kissanime.gogoanime.animania.animetv.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.v8.kissanime.gogoanime.animania.animetv.model.Anime;

import java.util.ArrayList;
import java.util.List;

public class DbClientHelper extends SQLiteOpenHelper {

    /**
     * Raising this number runs onUpgrade on an existing database, which drops and recreates both
     * tables, losing every stored favourite and episode id.
     */
    private static final int DB_VERSION = 4;
    private static final String DB_NAME = "animemobile.db";

    public DbClientHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(FavoriteConstant.CREATE_TABLE);
        sqLiteDatabase.execSQL(EpisodeConstant.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Both tables are dropped before onCreate runs again; IF EXISTS lets this succeed even
        // when a table was never created.
        sqLiteDatabase.execSQL(FavoriteConstant.DELETE_TABLE);
        sqLiteDatabase.execSQL(EpisodeConstant.DELETE_TABLE);
        onCreate(sqLiteDatabase);
    }

    /**
     * Insert anime object created from item click
     * @param anime
     * @return
     */
    public long insertData(Anime anime) {
        ContentValues values;
        long newRowId;

        SQLiteDatabase db = getWritableDatabase();
        try {

            values = new ContentValues();
            // ID is an INTEGER PRIMARY KEY, so a numeric string such as "42" is stored as the
            // integer 42, while SQLite rejects a non-numeric id; that rejection, like a duplicate
            // id, throws SQLException and the method returns -1.
            values.put(FavoriteConstant.COLUMN_ID, anime.getId());
            values.put(FavoriteConstant.COLUMN_TITLE, anime.getName());
            values.put(FavoriteConstant.COLUMN_STATUS, anime.getStatus());
            values.put(FavoriteConstant.COLUMN_RELEASE, anime.getReleased());
            // Genres are joined with ", " and getAllFavorite splits them on the same separator, so
            // {"Action", "Comedy"} round-trips through "Action, Comedy".
            values.put(FavoriteConstant.COLUMN_GENRE, TextUtils.join(", ", anime.getGenres()));
            values.put(FavoriteConstant.COLUMN_DESC, anime.getDescription());
            // The boolean is stored as 1 for true and 0 for false, which getAllFavorite and
            // getAllFavoriteString test against 1.
            values.put(FavoriteConstant.COLUMN_SUBBED, anime.isSubbed());

            newRowId = db.insertOrThrow(FavoriteConstant.TABLE_NAME, null, values);
        } catch (SQLException e) {
            return -1;
        } finally {
            // The finally block also runs on the early return of -1, so the database is closed on
            // both paths.
            if (db != null) {
                db.close();
            }
        }
        return newRowId;

    }

    public long insertDataEpisode(String ID) {
        ContentValues values;
        long newRowId;

        SQLiteDatabase db = getWritableDatabase();
        try {

            values = new ContentValues();
            values.put(EpisodeConstant.COLUMN_ID, ID);
            // A second insert of the same id violates the primary key, so it returns -1 instead of
            // adding a row.
            newRowId = db.insertOrThrow(EpisodeConstant.TABLE_NAME, null, values);
        } catch (SQLException e) {
            return -1;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return newRowId;
    }

    /**
     * deletes a row by its primary id
     * @param id
     * @return
     */
    public boolean deleteDataEpisodeById(String id) {
        SQLiteDatabase db = getWritableDatabase();

        try {
            try {
                // The count returned by delete is not checked, so true means only that no
                // exception was thrown, including when no row had this id.
                db.delete(EpisodeConstant.TABLE_NAME, EpisodeConstant.COLUMN_ID + " = ?", new String[]{id});

                return true;

            } catch (Exception e) {
                return false;
            }
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * returns the ids of all stored episodes
     * @return
     */
    public List<String> getAllEpisode() {
        List<String> animemobile = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.query(EpisodeConstant.TABLE_NAME, null, null, null, null, null, null);

        while (cursor.moveToNext()) {
            // The id is read as an integer and turned back into text, so an id inserted as "0042"
            // comes back as "42".
            int temp = cursor.getInt(cursor.getColumnIndexOrThrow(EpisodeConstant.COLUMN_ID));
            animemobile.add(String.valueOf(temp));
        }
        cursor.close();
        return animemobile;
    }

    /**
     * deletes a row by its primary id
     * @param id
     * @return
     */
    public boolean deleteDataById(String id) {
        SQLiteDatabase db = getWritableDatabase();

        try {
            try {
                db.delete(FavoriteConstant.TABLE_NAME, FavoriteConstant.COLUMN_ID + " = ?", new String[]{id});

                return true;

            } catch (Exception e) {
                return false;
            }
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Gets all Favourites returns a List of Anime
     * @return
     */
    public List<Anime> getAllFavorite() {
        List<Anime> animemobile = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.query(FavoriteConstant.TABLE_NAME, null, null, null, null, null, null);

        while (cursor.moveToNext()) {

            Anime anime = new Anime();

            int temp = cursor.getInt(cursor.getColumnIndexOrThrow(FavoriteConstant.COLUMN_ID));
            anime.setId(String.valueOf(temp));
            anime.setName(cursor.getString(cursor.getColumnIndexOrThrow(FavoriteConstant.COLUMN_TITLE)));
            anime.setStatus(cursor.getString(cursor.getColumnIndexOrThrow(FavoriteConstant.COLUMN_STATUS)));
            anime.setReleased(cursor.getString(cursor.getColumnIndexOrThrow(FavoriteConstant.COLUMN_RELEASE)));
            anime.setGenres(cursor.getString(cursor.getColumnIndexOrThrow(FavoriteConstant.COLUMN_GENRE)).
                    split(", "));
            anime.setDescription(cursor.getString(cursor.getColumnIndexOrThrow(FavoriteConstant.COLUMN_DESC)));

            // Any value other than 1 gives a dubbed anime.
            int isSubbed = cursor.getInt(cursor.getColumnIndexOrThrow(FavoriteConstant.COLUMN_SUBBED));
            if (isSubbed == 1)
                anime.setSubbed(true);
            else
                anime.setSubbed(false);

            animemobile.add(anime);
        }
        cursor.close();
        return animemobile;
    }

    /**
     * Checks if it's in the database or not
     * @param id_check
     * @return
     */
    public boolean isFavorite(String id_check) {
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.query(FavoriteConstant.TABLE_NAME, null, FavoriteConstant.COLUMN_ID
                + " = ?", new String[]{id_check}, null, null, null);
        // Because ID is the primary key, the count here is 0 or 1.
        int count = cursor.getCount();
        cursor.close();
        if (count == 1) {
            return true;
        } else
            return false;
    }

    /**
     * Gets the ids of all favourites with a "_subbed" or "_dubbed" suffix
     * @return
     */
    public List<String> getAllFavoriteString() {
        List<String> animemobile = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.query(FavoriteConstant.TABLE_NAME, null, null, null, null, null, null);

        while (cursor.moveToNext()) {

            String anime_string = "";

            // Each entry joins the id with its version, e.g. id 42 stored as subbed gives
            // "42_subbed".
            int temp = cursor.getInt(cursor.getColumnIndexOrThrow(FavoriteConstant.COLUMN_ID));
            int isSubbed = cursor.getInt(cursor.getColumnIndexOrThrow(FavoriteConstant.COLUMN_SUBBED));
            if (isSubbed == 1)
                anime_string = String.valueOf(temp) + "_subbed";
            else
                anime_string = String.valueOf(temp) + "_dubbed";

            animemobile.add(anime_string);
        }
        cursor.close();
        return animemobile;
    }

}
