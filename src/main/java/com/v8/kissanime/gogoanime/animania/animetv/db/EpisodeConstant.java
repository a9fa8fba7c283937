/*
 * Defines the EPISODE table, which holds only an integer primary-key ID, plus the SQL that
 * DbClientHelper runs to create and drop it.
 */
package com.v8.kissanime.gogoanime.animania.animetv.db;

public class EpisodeConstant {
    private EpisodeConstant(){}

    public static final String TABLE_NAME = "EPISODE";


    public static final String COLUMN_ID = "ID";

    public static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+
            COLUMN_ID +" INTEGER PRIMARY KEY);";

    public static final String DELETE_TABLE = "DROP TABLE IF EXISTS EPISODE";

}
