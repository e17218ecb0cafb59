/*
 * Collects conditions, their bound values, orderings and an optional limit. build then passes them
 * to Query as the arguments of SQLiteDatabase.query. Each method adds to what is already there and
 * returns the builder so calls can chain. build may be called more than once, and each Query gets
 * its own args array.
 */
package com.solvovio.client.database;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a SELECT on one table from conditions (joined with AND), orderings and a limit. Values
 * are passed as bound parameters.
 */
public class QueryBuilder<T> {
    private final SQLiteOpenHelper helper;
    private final String table;
    private final String[] columns;
    private final Query.RowReader<T> reader;
    private final List<String> conditions = new ArrayList<>();
    /**
     * Holds one entry per condition, in the same order as conditions, so each value lines up with
     * its placeholder; this needs every condition to carry exactly one "?", as Property.eq builds
     * it.
     */
    private final List<String> args = new ArrayList<>();
    private final List<String> orders = new ArrayList<>();
    /**
     * Null means no LIMIT clause. It is an Integer rather than an int so that zero can still be
     * set as a limit.
     */
    private Integer limit;

    QueryBuilder(SQLiteOpenHelper helper, String table, String[] columns, Query.RowReader<T> reader) {
        this.helper = helper;
        this.table = table;
        this.columns = columns;
        this.reader = reader;
    }

    /**
     * Each call appends, and there is no way to clear earlier conditions, so a builder can only be
     * narrowed, never widened.
     */
    public QueryBuilder<T> where(WhereCondition cond, WhereCondition... more) {
        add(cond);
        for (WhereCondition c : more) {
            add(c);
        }
        return this;
    }

    private void add(WhereCondition cond) {
        conditions.add(cond.sql);
        // String.valueOf turns numbers into text; for example, 5L becomes "5". A null value stays
        // null.
        args.add(cond.value == null ? null : String.valueOf(cond.value));
    }

    /**
     * Orderings apply in call order across orderAsc and orderDesc; for example, orderDesc(Id) then
     * orderAsc(Type) gives "_id DESC, TYPE ASC".
     */
    public QueryBuilder<T> orderAsc(Property... properties) {
        for (Property p : properties) {
            orders.add(p.columnName + " ASC");
        }
        return this;
    }

    public QueryBuilder<T> orderDesc(Property... properties) {
        for (Property p : properties) {
            orders.add(p.columnName + " DESC");
        }
        return this;
    }

    public QueryBuilder<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Query<T> build() {
        // For example, two conditions give "(TYPE = ?) AND (CONTENT = ?)"; the parentheses keep
        // any OR inside a condition from mixing with the AND.
        String selection = conditions.isEmpty() ? null : join(conditions, " AND ");
        // Orderings go in as they are: SQLite refuses "(column DESC)".
        String orderBy = orders.isEmpty() ? null : String.join(", ", orders);
        // The limit goes in as text; for example, 10 becomes "10". No offset is ever set.
        return new Query<>(helper, table, columns, selection, args.toArray(new String[0]), orderBy,
                limit == null ? null : String.valueOf(limit), reader);
    }

    private static String join(List<String> parts, String sep) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                sb.append(sep);
            }
            sb.append('(').append(parts.get(i)).append(')');
        }
        return sb.toString();
    }
}
