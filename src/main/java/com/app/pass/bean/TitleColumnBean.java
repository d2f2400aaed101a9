/*
 * Describes a title column: id, name, field code and serial, table name, a canSort flag, a sort
 * rule and an isCurrent flag. id, fieldCode, fieldSerial, sortRule and isCurrent have setters;
 * canSort, name and tableName are read-only.
 */
package com.app.pass.bean;

import java.io.Serializable;

public final class TitleColumnBean implements Serializable {
    private Boolean canSort;
    private String fieldCode;
    private String fieldSerial;
    private String id;
    private String name;
    private Integer sortRule;
    private String tableName;
    /**
     * A boxed Boolean, so isCurrent() can return null, and unboxing it in a condition throws
     * NullPointerException.
     */
    private Boolean isCurrent;

    public final Boolean getCanSort() {
        return canSort;
    }

    public final String getFieldCode() {
        return fieldCode;
    }

    public final String getFieldSerial() {
        return fieldSerial;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final Integer getSortRule() {
        return sortRule;
    }

    public final String getTableName() {
        return tableName;
    }

    public final Boolean isCurrent() {
        return isCurrent;
    }

    /**
     * Named setCurrent rather than setIsCurrent, to pair with the isCurrent getter.
     */
    public final void setCurrent( Boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public final void setFieldCode( String fieldCode) {
        this.fieldCode = fieldCode;
    }

    public final void setFieldSerial( String fieldSerial) {
        this.fieldSerial = fieldSerial;
    }

    public final void setId( String id) {
        this.id = id;
    }

    public final void setSortRule( Integer sortRule) {
        this.sortRule = sortRule;
    }
}
