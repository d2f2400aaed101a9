/*
 * Describes a column used for searching: ids and codes, field type, precision, an option list in
 * dataList, a sort flag, a selected state and dataMark. TableSearchColumn.columnInfo points to
 * one. Only descSort and selected can be set; the rest are read-only.
 */
package com.app.pass.bean;

import java.io.Serializable;
import java.util.List;

public final class SearchColumnInfo implements Serializable {
    private String code;
    private List<ColumnDataBean> dataList;
    /**
     * Boxed, unlike Field.dataMark, so it may be null.
     */
    private Integer dataMark;
    /**
     * A boxed Boolean, so null is distinct from false.
     */
    private Boolean descSort;
    private String fieldCode;
    private String fieldSerial;
    private String fieldType;
    private String id;
    private String name;
    private Integer precisions;
    private boolean selected;
    private String tableCode;

    public final String getCode() {
        return code;
    }

    public final List<ColumnDataBean> getDataList() {
        return dataList;
    }

    public final Integer getDataMark() {
        return dataMark;
    }

    public final Boolean getDescSort() {
        return descSort;
    }

    public final String getFieldCode() {
        return fieldCode;
    }

    public final String getFieldSerial() {
        return fieldSerial;
    }

    public final String getFieldType() {
        return fieldType;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final Integer getPrecisions() {
        return precisions;
    }

    public final boolean getSelected() {
        return selected;
    }

    public final String getTableCode() {
        return tableCode;
    }

    /**
     * The null test comes first, so a missing dataMark yields false instead of a
     * NullPointerException on unboxing. For example, null gives false, 0 gives false and 2 gives
     * true.
     */
    public final boolean needRequest() {
        Integer dataMark = this.dataMark;
        return dataMark != null && dataMark == 2;
    }

    public final void setDescSort( Boolean descSort) {
        this.descSort = descSort;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
