package com.solvovio.client.database;

/**
 * A piece of a WHERE clause with "?" placeholders and the value bound to it.
 */
public class WhereCondition {
    final String sql;
    final Object value;

    WhereCondition(String sql, Object value) {
        this.sql = sql;
        this.value = value;
    }
}
