/*
 * Wraps a single orderType; PassSubmitBean carries it as its customerReq.
 */
package com.app.pass.bean;

import java.io.Serializable;

public final class CustomerReqBean implements Serializable {
    private Integer orderType;

    
    public final Integer getOrderType() {
        return orderType;
    }

    public final void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    /**
     * orderType starts at 0 rather than null, though setOrderType(null) can still clear it.
     */
    public CustomerReqBean() {
        orderType = 0;
    }
    
}
