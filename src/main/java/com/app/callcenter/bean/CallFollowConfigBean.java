/*
 * Wraps one nullable Integer setting, read-only with no setter.
 */
package com.app.callcenter.bean;

public final class CallFollowConfigBean {
    private Integer callWriteFollow;

    public final Integer getCallWriteFollow() {
        return this.callWriteFollow;
    }
}
