/*
 * Wraps a single LayoutPosition, read through getPosition; there is no setter.
 */
package com.app.pass.bean;

/**
 * 布局组件
 */
public final class Layout {
    private LayoutPosition position;

    public final LayoutPosition getPosition() {
        return position;
    }
}
