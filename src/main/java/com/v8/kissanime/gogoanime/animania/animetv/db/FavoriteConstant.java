/*
 * Defines the FAVORITE table and its column names, which DbClientHelper uses to store one row per
 * favourite anime: an integer primary-key ID, text columns for title, status, release,
 * comma-joined genres and description, and an integer SUBBED flag holding 1 or 0. CREATE_TABLE
 * runs in onCreate, and DELETE_TABLE runs in onUpgrade before the table is recreated.
 */
package com.v8.kissanime.gogoanime.animania.animetv.db;

public class FavoriteConstant {
    private FavoriteConstant() {
    }

    public static final String TABLE_NAME = "FAVORITE";


    public static final String COLUMN_ID = "ID";
    public static final String COLUMN_TITLE = "TITLE";
    public static final String COLUMN_STATUS = "STATUS";
    public static final String COLUMN_RELEASE = "RELEASE";
    public static final String COLUMN_GENRE = "GENRE";
    public static final String COLUMN_DESC = "DESC";
    public static final String COLUMN_SUBBED = "SUBBED";

    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY," +
            COLUMN_TITLE + " TEXT," +
            COLUMN_STATUS + " TEXT," +
            COLUMN_RELEASE + " TEXT," +
            COLUMN_GENRE + " TEXT," +
            COLUMN_DESC + " TEXT," +
            COLUMN_SUBBED + " INTEGER);";

    public static final String DELETE_TABLE = "DROP TABLE IF EXISTS FAVORITE";

}
