/*
 * Describes one option in a column's data list: label, value, level, parent, child count and
 * selected state. Field.columnDataList and SearchColumnInfo.dataList hold lists of it, and only
 * childCount and selected have setters.
 */
package com.app.pass.bean;

import com.google.gson.annotations.SerializedName;

import util.StringUtils;

import java.io.Serializable;

public final class ColumnDataBean implements Serializable {
    private int childCount;
    private String columnSerial;
    private String label;
    private String level;
    private String parent;
    private boolean selected;
    private String tableCode;
    /**
     * The annotation fixes the JSON key to "value". The field starts as an empty string rather
     * than null.
     */
    @SerializedName("value")
    private String value = "";

    public final int getChildCount() {
        return childCount;
    }

    public final String getColumnSerial() {
        return columnSerial;
    }

    public final String getLabel() {
        return label;
    }

    public final String getLevel() {
        return level;
    }

    public final String getParent() {
        return parent;
    }

    public final boolean getSelected() {
        return selected;
    }

    public final String getTableCode() {
        return tableCode;
    }

    /**
     * A null value becomes "" first and StringUtils.normalize is then applied to the result, so
     * the raw field is never handed out directly.
     */
    public final String getValue() {
        return StringUtils.normalize(StringUtils.nullToEmpty(this.value));
    }

    public final void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
