/*
 * A finished SELECT from QueryBuilder: the table, the columns, the WHERE text and its bound args,
 * the ordering and the limit, plus the reader that turns each row into an entity. Nothing is
 * cached. list and unique open a readable database and run the query again on each call, so they
 * return the table as it is at that moment.
 */
package com.solvovio.client.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A built SELECT; each call runs it against the database.
 */
public class Query<T> {
    /**
     * Turns the cursor's current row into an entity.
     */
    interface RowReader<T> {
        T read(Cursor cursor);
    }

    private final SQLiteOpenHelper helper;
    private final String table;
    private final String[] columns;
    private final String selection;
    private final String[] selectionArgs;
    private final String orderBy;
    private final String limit;
    private final RowReader<T> reader;

    Query(SQLiteOpenHelper helper, String table, String[] columns, String selection, String[] selectionArgs,
          String orderBy, String limit, RowReader<T> reader) {
        this.helper = helper;
        this.table = table;
        this.columns = columns;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.orderBy = orderBy;
        this.limit = limit;
        this.reader = reader;
    }

    public List<T> list() {
        List<T> result = new ArrayList<>();
        // try-with-resources closes the cursor even when the reader throws.
        try (Cursor cursor = helper.getReadableDatabase()
                .query(table, columns, selection, selectionArgs, null, null, orderBy, limit)) {
            // The cursor starts before the first row, so an empty result skips the loop and an
            // empty list is returned, never null.
            while (cursor.moveToNext()) {
                result.add(reader.read(cursor));
            }
        }
        return result;
    }

    /**
     * The one matching row, or null when none matches. More than one match is an error.
     */
    public T unique() {
        // Reads all matching rows rather than stopping at two; for example, three matches give the
        // message "count was 3".
        List<T> rows = list();
        if (rows.isEmpty()) {
            return null;
        }
        if (rows.size() > 1) {
            throw new IllegalStateException("Expected unique result, but count was " + rows.size());
        }
        return rows.get(0);
    }
}
