/*
 * Wraps one nullable Integer code, exposed through a getter only.
 */
package com.app.common.bean;

/**
 * <p>功能描述：码表状态码
 */
public final class StateCode {

    private Integer code;

    public Integer getCode() {
        return code;
    }
}
