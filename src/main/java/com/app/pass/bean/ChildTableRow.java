/*
 * Describes one row of a child table: its row data id, the submitted columns and a delete flag.
 * ChildTableModule.rows collects these rows.
 */
package com.app.pass.bean;

import java.io.Serializable;
import java.util.List;

public final class ChildTableRow implements Serializable {
    private List<SubmitColumn> columns;
    private String rowDataId;
    /**
     * A primitive, so it reads false until setDelete(true) is called. Its getter is getDelete, not
     * isDelete.
     */
    private boolean delete;

    public final List<SubmitColumn> getColumns() {
        return columns;
    }

    public final boolean getDelete() {
        return delete;
    }

    public final String getRowDataId() {
        return rowDataId;
    }

    public final void setColumns( List<SubmitColumn> columns) {
        this.columns = columns;
    }

    public final void setDelete(boolean delete) {
        this.delete = delete;
    }

    public final void setRowDataId( String rowDataId) {
        this.rowDataId = rowDataId;
    }
}
