/*
 * Ties one component to its field definition (columnInfo, a Field), the module and table it
 * belongs to, and a layout string. TableColumn.componentList holds these, and there are no
 * setters.
 */
package com.app.pass.bean;

import java.io.Serializable;

public final class Component implements Serializable {
    
    private Field columnInfo;
    
    private String layout;
    
    private String moduleId;

    private String tableId;

    public final Field getColumnInfo() {
        return columnInfo;
    }

    public final String getLayout() {
        return layout;
    }
    
    public final String getModuleId() {
        return moduleId;
    }

    public final String getTableId() {
        return tableId;
    }
}
