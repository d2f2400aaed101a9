/*
 * Holds the list of PaasAppDetail entries in tablePositionList, read-only with no setter.
 */
package com.app.pass.bean;

import java.util.List;

/**
 * 表单
 */
public final class PaasAppTableInfo {
    private List<PaasAppDetail> tablePositionList;

    public final List<PaasAppDetail> getTablePositionList() {
        return tablePositionList;
    }
}
