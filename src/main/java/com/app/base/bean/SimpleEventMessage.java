/*
 * An event message that carries only an action code and a null payload.
 */
package com.app.base.bean;

/**
 * 简单的一个事件
 */
public final class SimpleEventMessage extends EventBusMessage<Object> {
    public SimpleEventMessage(int action) {
        super(action, null);
    }
}
