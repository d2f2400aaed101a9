/*
 * Holds one group of child-table rows with a group label and a define type. PassSubmitBean keeps a
 * list of these in subLists, and each ChildTableRow inside carries its own columns and delete
 * flag.
 */
package com.app.pass.bean;

import java.io.Serializable;
import java.util.List;

public final class ChildTableModule implements Serializable {
    private List<ChildTableRow> rows;
    private String moduleGroup;
    private Integer defineType;

    public final Integer getDefineType() {
        return defineType;
    }

    public final String getModuleGroup() {
        return moduleGroup;
    }

    public final List<ChildTableRow> getRows() {
        return rows;
    }

    public final void setDefineType(Integer defineType) {
        this.defineType = defineType;
    }

    public final void setModuleGroup(String moduleGroup) {
        this.moduleGroup = moduleGroup;
    }

    public final void setRows(List<ChildTableRow> rows) {
        this.rows = rows;
    }
}
