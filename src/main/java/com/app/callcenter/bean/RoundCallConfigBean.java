/*
 * Immutable round-call settings: a call interval, a switch code and a no-countdown flag, all fixed
 * at construction.
 */
package com.app.callcenter.bean;

public final class RoundCallConfigBean {
    private final int callIntervalTime;
    private final int notCountDownFlag;
    private final int roundCallSwitch;

    /**
     * Arguments come in the order interval, switch, flag, not the field order, so new
     * RoundCallConfigBean(30, 1, 0) gives roundCallSwitch 1 and notCountDownFlag 0.
     */
    public RoundCallConfigBean(int callIntervalTime, int roundCallSwitch, int notCountDownFlag) {
        this.callIntervalTime = callIntervalTime;
        this.roundCallSwitch = roundCallSwitch;
        this.notCountDownFlag = notCountDownFlag;
    }

    public final int getCallIntervalTime() {
        return this.callIntervalTime;
    }

    public final int getNotCountDownFlag() {
        return this.notCountDownFlag;
    }

    public final int getRoundCallSwitch() {
        return this.roundCallSwitch;
    }
}
