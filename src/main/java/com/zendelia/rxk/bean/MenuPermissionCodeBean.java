/*
 * One permission resource as a code and name pair; both stay null until filled.
 */
package com.zendelia.rxk.bean;

public final class MenuPermissionCodeBean {
    private String code;
    private String name;

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

}
