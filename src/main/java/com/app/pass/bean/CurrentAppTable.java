/*
 * Holds an app table's code and name, both read-only with no setters.
 */
package com.app.pass.bean;

public final class CurrentAppTable {
    private String code;
    private String name;

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }
}
