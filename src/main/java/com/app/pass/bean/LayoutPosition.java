/*
 * Holds a layout component's x position; getX may return null.
 */
package com.app.pass.bean;

/**
 * 布局组件的位置
 */
public final class LayoutPosition {
    private Integer x;

    public final Integer getX() {
        return x;
    }
}
