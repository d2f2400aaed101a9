/*
 * Records one app field, with its app code and name, field code, name and serial, and two flags,
 * viewFlag and editFlag. Every field has a getter and a setter with no checks.
 */
package com.app.pass.bean;

public final class RoleFieldBean {
    private String appCode;
    private String appName;
    /**
     * A boxed Boolean, so null is distinct from false. Unboxing a null flag in a condition throws
     * NullPointerException; Boolean.TRUE.equals(getEditFlag()) avoids that.
     */
    private Boolean editFlag;
    private String fieldCode;
    private String fieldName;
    private String fieldSerial;
    private Boolean viewFlag;

    public final String getAppCode() {
        return appCode;
    }

    public final String getAppName() {
        return appName;
    }

    public final Boolean getEditFlag() {
        return editFlag;
    }

    public final String getFieldCode() {
        return fieldCode;
    }

    public final String getFieldName() {
        return fieldName;
    }

    public final String getFieldSerial() {
        return fieldSerial;
    }

    public final Boolean getViewFlag() {
        return viewFlag;
    }

    public final void setAppCode( String appCode) {
        this.appCode = appCode;
    }

    public final void setAppName( String appName) {
        this.appName = appName;
    }

    public final void setEditFlag( Boolean editFlag) {
        this.editFlag = editFlag;
    }

    public final void setFieldCode( String fieldCode) {
        this.fieldCode = fieldCode;
    }

    public final void setFieldName( String fieldName) {
        this.fieldName = fieldName;
    }

    public final void setFieldSerial( String fieldSerial) {
        this.fieldSerial = fieldSerial;
    }

    public final void setViewFlag( Boolean viewFlag) {
        this.viewFlag = viewFlag;
    }
}
