/*
 * Customer-specific extra parameters: a type name plus a map from string keys to lists of string
 * values. It inherits Serializable from BusinessManageExtraParam.
 */
package com.zendelia.rxk.bean;

import java.util.HashMap;
import java.util.List;

public final class CustomerManageExtraParam extends BusinessManageExtraParam {
    private String typeName;
    /**
     * Null until setValueMap is called. The setter stores the caller's map itself rather than a
     * copy, so later changes to that map show here.
     */
    private HashMap<String, List<String>> valueMap;

    public final String getTypeName() {
        return this.typeName;
    }

    public final HashMap<String, List<String>> getValueMap() {
        return this.valueMap;
    }

    public final void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public final void setValueMap(HashMap<String, List<String>> valueMap) {
        this.valueMap = valueMap;
    }

    public CustomerManageExtraParam() {
    }

}
