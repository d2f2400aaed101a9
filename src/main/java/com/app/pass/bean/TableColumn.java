/*
 * Describes one module of a table layout: id, title, group, define type, column table code, module
 * type and its Component list. TableContainer.modules holds these, and only componentList and
 * moduleType have setters.
 */
package com.app.pass.bean;

import java.io.Serializable;
import java.util.ArrayList;

public final class TableColumn implements Serializable {
    private String columnTableCode;
    /**
     * Declared as ArrayList rather than List, so setComponentList accepts only an ArrayList.
     */
    private ArrayList<Component> componentList;
    private String defineType;
    private String group;
    private String id;
    /**
     * A boxed Integer, so it stays null until setModuleType is called.
     */
    private Integer moduleType;
    private String title;

    public final String getColumnTableCode() {
        return columnTableCode;
    }

    public final ArrayList<Component> getComponentList() {
        return componentList;
    }

    public final String getDefineType() {
        return defineType;
    }

    public final String getGroup() {
        return group;
    }

    public final String getId() {
        return id;
    }

    public final Integer getModuleType() {
        return moduleType;
    }

    public final String getTitle() {
        return title;
    }

    public final void setComponentList( ArrayList<Component> componentList) {
        this.componentList = componentList;
    }

    public final void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }
}
