/*
 * Holds two nullable Integer upload settings with getters only; an unset value reads as null
 * rather than 0, so check before unboxing.
 */
package com.app.callcenter.bean;

public final class CallRecordConfig {
    private Integer allowAutoUploadByWifi;
    private Integer uploadRecording;

    public final Integer getAllowAutoUploadByWifi() {
        return this.allowAutoUploadByWifi;
    }

    public final Integer getUploadRecording() {
        return this.uploadRecording;
    }
}
