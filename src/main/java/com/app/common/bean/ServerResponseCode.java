package com.app.common.bean;

/**
 * Codes of BaseBean: the backend's success code, and the codes the app gives a failure it finds
 * itself (a request that threw, a SIM slot without a valid number).
 */
public enum ServerResponseCode {
    SUCCESS(200, "请求成功"),
    CLIENT_ERROR(-1, "请求失败"),
    SIM_NUMBER_ERROR(-2, "未设置sim卡手机号");

    /**
     * Callers compare BaseBean's code with getCode(), so changing a number here changes which
     * answers count as success.
     */
    private final int code;
    private final String msg;

    ServerResponseCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
