/*
 * Describes an application or resource entry: ids, codes, name, enable status and a
 * data-permission flag. resourceVOList holds further PassApplicationBean objects, so entries nest
 * into a tree of any depth.
 */
package com.app.pass.bean;

import java.io.Serializable;
import java.util.List;

public final class PassApplicationBean implements Serializable {
    private String appCode;
    private String code;
    /**
     * Boxed Boolean and Integer, so each may be null. Unboxing an unset value, as in if
     * (getDataPermission()), throws NullPointerException.
     */
    private Boolean dataPermission;
    private Integer enableStatus;
    /**
     * id and name have getters but, unlike the other fields, no setters.
     */
    private String id;
    private String name;
    /**
     * A list of its own type. Recursive walks rely on no entry being placed inside its own
     * subtree.
     */
    private List<PassApplicationBean> resourceVOList;
    private String systemCode;

    public final String getAppCode() {
        return appCode;
    }

    public final String getCode() {
        return code;
    }

    public final Boolean getDataPermission() {
        return dataPermission;
    }

    public final Integer getEnableStatus() {
        return enableStatus;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final List<PassApplicationBean> getResourceVOList() {
        return resourceVOList;
    }

    public final String getSystemCode() {
        return systemCode;
    }

    public final void setAppCode( String appCode) {
        this.appCode = appCode;
    }

    public final void setCode( String code) {
        this.code = code;
    }

    public final void setDataPermission( Boolean dataPermission) {
        this.dataPermission = dataPermission;
    }

    public final void setEnableStatus( Integer enableStatus) {
        this.enableStatus = enableStatus;
    }

    public final void setResourceVOList( List<PassApplicationBean> resourceVOList) {
        this.resourceVOList = resourceVOList;
    }

    public final void setSystemCode( String systemCode) {
        this.systemCode = systemCode;
    }
}
