/*
 * Builds one database helper and one history DAO when constructed, then hands out that same DAO on
 * every call, so all history reads and writes share one helper.
 */
package com.solvovio.client.database;

import android.content.Context;

/**
 * Holds the database helper and hands out the DAOs.
 */
public class DaoSession {
    private final DbOpenHelper helper;
    private final HistoryEntityDao historyEntityDao;

    public DaoSession(Context context) {
        // Using the application context, when there is one, keeps the helper from holding on to an
        // activity.
        helper = new DbOpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        historyEntityDao = new HistoryEntityDao(helper);
    }

    public HistoryEntityDao getHistoryEntityDao() {
        return historyEntityDao;
    }
}
