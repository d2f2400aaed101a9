/*
 * Read-only reason entry made of an id, a name and a delFlag code. All three stay null until
 * filled, since no setter or constructor here assigns them.
 */
package com.zendelia.rxk.bean;

public final class CustomerDeleteReasonBean {
    private String id;
    private String name;
    private Integer delFlag;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getDelFlag() {
        return this.delFlag;
    }

}
