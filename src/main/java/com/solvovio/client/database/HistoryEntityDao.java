/*
 * Maps search-history entities to rows of one table. The static methods create and drop the table
 * for DbOpenHelper. insert, delete and deleteAll write through the shared helper, and queryBuilder
 * starts a read whose rows readEntity turns back into entities.
 */
package com.solvovio.client.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Reads and writes {@link HistoryEntity} rows in the HISTORY_ENTITY table.
 */
public class HistoryEntityDao {
    public static final String TABLENAME = "HISTORY_ENTITY";

    /**
     * The table's columns, for query conditions and orderings.
     */
    public static class Properties {
        public static final Property Id = new Property("id", "_id");
        public static final Property Content = new Property("content", "CONTENT");
        public static final Property Type = new Property("type", "TYPE");
    }

    /**
     * Order matters: readEntity reads index 0 as id, 1 as content and 2 as type, so reordering
     * this array breaks reading.
     */
    private static final String[] COLUMNS = {
            Properties.Id.columnName, Properties.Content.columnName, Properties.Type.columnName};

    private final SQLiteOpenHelper helper;

    /**
     * Package-private; in this code, DaoSession is the place that creates it.
     */
    HistoryEntityDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * IF NOT EXISTS makes a repeated call harmless. AUTOINCREMENT means SQLite does not reuse the
     * id of a deleted row.
     */
    static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLENAME + " ("
                + Properties.Id.columnName + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Properties.Content.columnName + " TEXT, "
                + Properties.Type.columnName + " TEXT)");
    }

    static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLENAME);
    }

    public QueryBuilder<HistoryEntity> queryBuilder() {
        return new QueryBuilder<>(helper, TABLENAME, COLUMNS, HistoryEntityDao::readEntity);
    }

    /**
     * Inserts the row and stores the new row id in the entity.
     */
    public long insert(HistoryEntity entity) {
        ContentValues values = new ContentValues();
        // When the entity already has an id, that id is written as the key, and a clash with an
        // existing row makes insertOrThrow throw SQLException rather than replace the row. With a
        // null id, SQLite picks the id.
        if (entity.getId() != null) {
            values.put(Properties.Id.columnName, entity.getId());
        }
        values.put(Properties.Content.columnName, entity.getContent());
        values.put(Properties.Type.columnName, entity.getType());
        long rowId = helper.getWritableDatabase().insertOrThrow(TABLENAME, null, values);
        // The entity is updated in place, so the same object can later be passed to delete.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Deletes the entity's row by its id; an entity never inserted is ignored.
     */
    public void delete(HistoryEntity entity) {
        if (entity.getId() == null) {
            return;
        }
        // The id is bound as a string; SQLite applies the integer column's affinity, so "5" still
        // matches the row with key 5.
        helper.getWritableDatabase().delete(TABLENAME, Properties.Id.columnName + " = ?",
                new String[]{String.valueOf(entity.getId())});
    }

    public void deleteAll() {
        // Removes every row of every type, because a null where clause applies no filter.
        helper.getWritableDatabase().delete(TABLENAME, null, null);
    }

    private static HistoryEntity readEntity(Cursor cursor) {
        HistoryEntity entity = new HistoryEntity();
        // The isNull checks keep a NULL column as null instead of turning it into 0 or an empty
        // string.
        entity.setId(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setContent(cursor.isNull(1) ? null : cursor.getString(1));
        entity.setType(cursor.isNull(2) ? null : cursor.getString(2));
        return entity;
    }
}
