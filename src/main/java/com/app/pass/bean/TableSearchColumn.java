/*
 * Links a SearchColumnInfo to a column serial, a table code, a condition string and a sort value.
 * Every field is read-only with no setter, and sort is a boxed Integer that may be null.
 */
package com.app.pass.bean;

public final class TableSearchColumn {
    private SearchColumnInfo columnInfo;
    private String columnSerial;
    private String condition;
    private Integer sort;
    private String tableCode;

    public final SearchColumnInfo getColumnInfo() {
        return columnInfo;
    }

    public final String getColumnSerial() {
        return columnSerial;
    }

    public final String getCondition() {
        return condition;
    }

    public final Integer getSort() {
        return sort;
    }

    public final String getTableCode() {
        return tableCode;
    }
}
