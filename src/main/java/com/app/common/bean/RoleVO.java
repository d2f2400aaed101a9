/*
 * Read-only id and name strings, both null until filled.
 */
package com.app.common.bean;

public final class RoleVO {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
