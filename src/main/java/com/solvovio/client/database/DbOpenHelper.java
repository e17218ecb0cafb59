/*
 * Opens app.db at version 1 and creates the history table the first time the database is opened.
 */
package com.solvovio.client.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's local database and creates its tables.
 */
public class DbOpenHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "app.db";
    /**
     * Raising this number makes onUpgrade run on devices that already have the database.
     */
    private static final int DB_VERSION = 1;

    public DbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        HistoryEntityDao.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the history table and recreates it empty, so search history
        // stored on the device is lost on upgrade.
        HistoryEntityDao.dropTable(db);
        onCreate(db);
    }
}
