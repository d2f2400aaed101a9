/*
 * Carries a customer's redirect data: an open-sea id, an order type and two Boolean markers. Only
 * customerId has a setter. The Boolean and Integer fields are boxed and may be null, so unboxing
 * them without a check throws.
 */
package com.app.callcenter.bean;

public final class CustomerRedirectFlagBean {
    private String belongOpenSeaId;
    private String customerId;
    private Boolean movedToGh;
    private Integer orderType;
    private Boolean toRecycle;

    public final String getBelongOpenSeaId() {
        return this.belongOpenSeaId;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final Boolean getMovedToGh() {
        return this.movedToGh;
    }

    public final Integer getOrderType() {
        return this.orderType;
    }

    public final Boolean getToRecycle() {
        return this.toRecycle;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
