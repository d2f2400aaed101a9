/*
 * Read-only holder of call-center settings: an app id, a seat id, two URLs, two Integer switch
 * codes, a Boolean seat-expired flag and nested SIP details. Nothing in the class assigns its
 * fields, so each getter returns null until the fields are filled from outside.
 */
package com.app.callcenter.bean;

public final class CallCenterConfig {
    private String callCenterAppId;
    private String callRecordUrl;
    private String callSeatId;
    private Integer callSwitch;
    private String recordFileUrl;
    private Boolean seatExpired;
    private Integer seatSwitch;
    /**
     * Returned by reference, so changes made through SipInfo's setters show up in this config.
     */
    private SipInfo sipInfo;

    public final String getCallCenterAppId() {
        return this.callCenterAppId;
    }

    public final String getCallRecordUrl() {
        return this.callRecordUrl;
    }

    public final String getCallSeatId() {
        return this.callSeatId;
    }

    public final Integer getCallSwitch() {
        return this.callSwitch;
    }

    public final String getRecordFileUrl() {
        return this.recordFileUrl;
    }

    public final Boolean getSeatExpired() {
        return this.seatExpired;
    }

    public final Integer getSeatSwitch() {
        return this.seatSwitch;
    }

    public final SipInfo getSipInfo() {
        return this.sipInfo;
    }
}
