/*
 * Groups resource permission codes under an app code and a system code. All three fields stay null
 * until filled, since nothing here sets them.
 */
package com.zendelia.rxk.bean;

import java.util.List;

public final class MenuPermissionBean {
    private String appCode;
    /**
     * May be null, so check it before iterating.
     */
    private List<MenuPermissionCodeBean> resourceVOList;
    private String systemCode;

    public final String getAppCode() {
        return this.appCode;
    }

    public final List<MenuPermissionCodeBean> getResourceVOList() {
        return this.resourceVOList;
    }

    public final String getSystemCode() {
        return this.systemCode;
    }

}
