/*
 * Read-only bundle of two Boolean switches and four nested beans: the bound dial SIM, the SIM
 * call-limit config, a SIP pre-check result and device support flags. Each getter returns the
 * nested object itself, and any of them may be null.
 */
package com.app.callcenter.bean;

public final class PcEvokeMobileCallConfigBean {
    private Boolean appLocalDialSwitch;
    private Boolean audioUploadSet;
    private DefaultSimBean bindDialPhone;
    /**
     * The nested SimCallLimitInfoBean keeps its limits as JSON and parses them only when
     * getSimCallLimitBean is called.
     */
    private SimCallLimitInfoBean callCenterConfig;
    private PreCheckSipBean callRespVO;
    private SupportDeviceBean specialMobileConf;

    public final Boolean getAppLocalDialSwitch() {
        return this.appLocalDialSwitch;
    }

    public final Boolean getAudioUploadSet() {
        return this.audioUploadSet;
    }

    public final DefaultSimBean getBindDialPhone() {
        return this.bindDialPhone;
    }

    public final SimCallLimitInfoBean getCallCenterConfig() {
        return this.callCenterConfig;
    }

    public final PreCheckSipBean getCallRespVO() {
        return this.callRespVO;
    }

    public final SupportDeviceBean getSpecialMobileConf() {
        return this.specialMobileConf;
    }
}
