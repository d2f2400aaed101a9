/*
 * Wraps one PaasAppTableInfo, read-only with no setter.
 */
package com.app.pass.bean;

/**
 * 应用详情
 */
public final class PaasAppDetailBean {
    private PaasAppTableInfo tableInfo;

    public final PaasAppTableInfo getTableInfo() {
        return tableInfo;
    }
}
