/*
 * Holds one nullable Integer device flag, read-only; check for null before unboxing.
 */
package com.app.callcenter.bean;

public final class SupportDeviceBean {
    private Integer canObtainCallStatus;

    public final Integer getCanObtainCallStatus() {
        return this.canObtainCallStatus;
    }
}
