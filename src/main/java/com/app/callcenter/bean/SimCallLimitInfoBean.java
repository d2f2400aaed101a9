/*
 * Keeps SIM call limits as a JSON string and parses it into a new SimCallLimitBean on each call,
 * so callers never share a parsed object.
 */
package com.app.callcenter.bean;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

public final class SimCallLimitInfoBean {
    private String simCardAutoConfigInfo;

    // Falls back to all-zero limits when the config is missing or cannot be parsed.
    public final SimCallLimitBean getSimCallLimitBean() {
        SimCallLimitBean simCallLimitBean;
        Object parsed = null;
        if (this.simCardAutoConfigInfo != null) {
            try {
                // Any parsing exception is swallowed, which leaves parsed null so the all-zero
                // fallback below is returned.
                parsed = GsonUtils.fromJson(this.simCardAutoConfigInfo, TypeToken.get(SimCallLimitBean.class).getType());
            } catch (Exception ignored) {
            }
            // The type token asks for SimCallLimitBean, so any non-null result is of that class.
            simCallLimitBean = (SimCallLimitBean) parsed;
            if (simCallLimitBean != null) {
                return simCallLimitBean;
            }
        }
        simCallLimitBean = new SimCallLimitBean(0, 0, 0);
        return simCallLimitBean;
    }

    public final String getSimCardAutoConfigInfo() {
        return this.simCardAutoConfigInfo;
    }
}
