/*
 * Mutable record of a chosen SIM: its id, caller phone and SIM index. simIndex is a boxed Integer,
 * so an unset index reads as null, not 0.
 */
package com.app.callcenter.bean;

public final class DefaultSimBean {
    private String callerPhone;
    private String id;
    private Integer simIndex;

    public final String getCallerPhone() {
        return this.callerPhone;
    }

    public final String getId() {
        return this.id;
    }

    public final Integer getSimIndex() {
        return this.simIndex;
    }

    public final void setCallerPhone(String callerPhone) {
        this.callerPhone = callerPhone;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setSimIndex(Integer simIndex) {
        this.simIndex = simIndex;
    }
}
