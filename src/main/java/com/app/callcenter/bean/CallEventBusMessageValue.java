/*
 * Groups five distinct int message-type codes, 40000 to 40004, and its private constructor leaves
 * INSTANCE as the only object.
 */
package com.app.callcenter.bean;

public final class CallEventBusMessageValue {
    public static final CallEventBusMessageValue INSTANCE = new CallEventBusMessageValue();
    /**
     * These compile-time constants are inlined into callers, so a changed value takes effect only
     * after those callers are recompiled.
     */
    public static final int TYPE_AUDIO_UPLOAD = 40004;
    public static final int TYPE_REFRESH_ROUND_CALL_TASK_LIST = 40000;
    public static final int TYPE_ROUND_TASK_CHANGE = 40001;
    public static final int TYPE_ROUND_TASK_CONFIG_CHANGE = 40002;
    public static final int TYPE_ROUND_TASK_SWITCH = 40003;

    private CallEventBusMessageValue() {
    }
}
