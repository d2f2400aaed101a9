/*
 * Pairs a sub-table id with a list of row maps keyed by string. The list is stored under a
 * wildcard type, so callers may pass lists of any HashMap subclass, and the getter hands it back
 * as a plain HashMap list.
 */
package com.app.pass.bean;

import java.util.HashMap;
import java.util.List;

public final class ChildTableData
{
    private List <? extends HashMap<String, Object>> dataList;
    private String subTableId;

    /**
     * The cast goes through the raw List because List<? extends HashMap> cannot be assigned to
     * List<HashMap> directly. No copy is made, so the caller gets the very list object that was
     * stored.
     */
    @SuppressWarnings("unchecked")
    public final List<HashMap<String, Object>> getDataList() {
        return (List<HashMap<String, Object>>) (List) dataList;
    }

    public final String getSubTableId() {
        return subTableId;
    }

    public final void setDataList(List<? extends HashMap<String, Object>> dataList) {
        this.dataList = dataList;
    }

    public final void setSubTableId(String subTableId) {
        this.subTableId = subTableId;
    }

    public ChildTableData( String subTableId, List<? extends HashMap<String, Object>> dataList) {
        this.subTableId = subTableId;
        this.dataList = dataList;
    }

}
