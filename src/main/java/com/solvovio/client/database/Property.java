package com.solvovio.client.database;

/**
 * A column of an entity's table, used to build query conditions and orderings.
 */
public class Property {
    public final String name;
    public final String columnName;

    public Property(String name, String columnName) {
        this.name = name;
        this.columnName = columnName;
    }

    /**
     * The condition "column = value"; the value is bound as a parameter.
     */
    public WhereCondition eq(Object value) {
        return new WhereCondition(columnName + " = ?", value);
    }
}
