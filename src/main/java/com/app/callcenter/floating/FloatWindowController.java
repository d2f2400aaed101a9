package com.app.callcenter.floating;

import com.blankj.utilcode.util.ActivityUtils;

import dokit.FloatWindowState;

/**
 * 悬浮窗口 控制者
 */
public final class FloatWindowController {

    /**
     * Single shared instance; the class keeps no fields of its own, so all state lives in
     * FloatWindowState and FloatingViewManager.
     */
    public static final FloatWindowController INSTANCE = new FloatWindowController();

    /**
     * Reads the shared static flag directly, so any code that writes FloatWindowState.enabled
     * changes this result.
     */
    public final boolean isEnabled() {
        return FloatWindowState.enabled;
    }

    /**
     * show() runs only when isEnabled() returns false; when it returns true, nothing happens.
     */
    public final void showIfNeeded() {
        if (!isEnabled()) {
            this.show();
        }
    }

    public final void show() {
        FloatingViewManager.Companion.getInstance().notifyActivityResumed(ActivityUtils.getTopActivity());
    }

    /**
     * Clears the flag before hiding, so isEnabled() already reports false while hide() runs.
     */
    public final void disable() {
        FloatWindowState.enabled = false;
        FloatingViewManager.Companion.getInstance().notifyActivityPaused();
    }
}
