/*
 * Mutable SIP account details: the sip value, sipNum, a password and an int server type, each with
 * a getter and a setter.
 */
package com.app.callcenter.bean;

public final class SipInfo {
    /**
     * Held and returned as a plain String; getPassword hands back the same reference.
     */
    private String password;
    /**
     * A primitive, so an unset server type reads as 0.
     */
    private int serverType;
    private String sip;
    private String sipNum;

    public final String getPassword() {
        return this.password;
    }

    public final int getServerType() {
        return this.serverType;
    }

    public final String getSip() {
        return this.sip;
    }

    public final String getSipNum() {
        return this.sipNum;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public final void setSip(String sip) {
        this.sip = sip;
    }

    public final void setSipNum(String sipNum) {
        this.sipNum = sipNum;
    }
}
