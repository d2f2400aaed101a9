/*
 * Forms a tree of layout nodes. Each container has a code, title and layout string, its own
 * TableColumn modules, and child containers in children, which can nest to any depth. Only
 * children and modules have setters.
 */
package com.app.pass.bean;

import java.io.Serializable;
import java.util.ArrayList;

public final class TableContainer implements Serializable {
    /**
     * A list of its own type that builds the tree; recursive walks assume no container appears in
     * its own subtree.
     */
    private ArrayList <TableContainer> children;
    private String code;
    private String layout;
    private ArrayList<TableColumn> modules;
    private String title;

    public final ArrayList <TableContainer> getChildren() {
        return children;
    }

    public final String getCode() {
        return code;
    }

    public final String getLayout() {
        return layout;
    }

    public final ArrayList<TableColumn> getModules() {
        return modules;
    }

    public final String getTitle() {
        return title;
    }

    public final void setChildren( ArrayList <TableContainer> children) {
        this.children = children;
    }

    public final void setModules( ArrayList<TableColumn> modules) {
        this.modules = modules;
    }
}
