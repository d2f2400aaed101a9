/*
 * Describes one form field: ids and codes, field and data types, length and value limits, default,
 * prompt, unit, its table, and lists of options and operations. Component.columnInfo points to
 * one. Every field has a getter, but dataMark is the only one with a setter, and it alone drives
 * needRequest.
 */
package com.app.pass.bean;

import java.io.Serializable;
import java.util.List;

public final class Field implements Serializable {
    /**
     * Final and set to "" in the constructor; no method in this class changes it afterwards.
     */
    private final String name;
    /**
     * A primitive int, so it defaults to 0 and is never null; needRequest compares it with 2.
     */
    private int dataMark;
    private String code;
    private List<ColumnDataBean> columnDataList;
    private List<FieldOperate> columnOperateList;
    private String dataType;
    private String defaultMark;
    private String defaultValue;
    private String desc;
    private String encryptType;
    private String fieldCode;
    private String fieldIdentity;
    private String fieldSerial;
    private String fieldType;
    private String id;
    /**
     * The max and min limits are kept as strings, so a caller comparing them with input has to
     * parse them, and parsing fails on empty or non-numeric text.
     */
    private String maxLength;
    private String maxValue;
    private String minLength;
    private String minValue;
    /**
     * A boxed Integer, so it may be null, unlike dataMark.
     */
    private Integer precisions;
    private String prompt;
    private String setting;
    private String tableAlias;
    private String tableCode;
    private String tableField;
    private String tableId;
    private String tableName;
    private String unit;

    public Field() {
        name = "";
    }

    public final String getCode() {
        return code;
    }

    public final List<ColumnDataBean> getColumnDataList() {
        return columnDataList;
    }

    public final List<FieldOperate> getColumnOperateList() {
        return columnOperateList;
    }

    public final int getDataMark() {
        return dataMark;
    }

    public final String getDataType() {
        return dataType;
    }

    public final String getDefaultMark() {
        return defaultMark;
    }

    public final String getDefaultValue() {
        return defaultValue;
    }

    public final String getDesc() {
        return desc;
    }

    public final String getEncryptType() {
        return encryptType;
    }

    public final String getFieldCode() {
        return fieldCode;
    }

    public final String getFieldIdentity() {
        return fieldIdentity;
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

    public final String getMaxLength() {
        return maxLength;
    }

    public final String getMaxValue() {
        return maxValue;
    }

    public final String getMinLength() {
        return minLength;
    }

    public final String getMinValue() {
        return minValue;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getPrecisions() {
        return precisions;
    }

    public final String getPrompt() {
        return prompt;
    }

    public final String getSetting() {
        return setting;
    }

    public final String getTableAlias() {
        return tableAlias;
    }

    public final String getTableCode() {
        return tableCode;
    }

    public final String getTableField() {
        return tableField;
    }

    public final String getTableId() {
        return tableId;
    }

    public final String getTableName() {
        return tableName;
    }

    public final String getUnit() {
        return unit;
    }

    /**
     * True only when dataMark equals 2; the default of 0 gives false. Unlike
     * SearchColumnInfo.needRequest, no null check is needed, because the field is a primitive.
     */
    public final boolean needRequest() {
        return this.dataMark == 2;
    }

    public final void setDataMark(int dataMark) {
        this.dataMark = dataMark;
    }
}
