/*
 * Holds a list of OrderColumn entries; QueryBean.orderBy carries one of these to sort a query.
 */
package com.app.pass.bean;

import java.util.List;

/**
 * 排序参数
 */
public final class OrderBean {
    private List<OrderColumn> orders;

    public final List<OrderColumn> getOrders() {
        return orders;
    }

    public final void setOrders(List<OrderColumn> orders) {
        this.orders = orders;
    }
}
