/*
 * Call-type settings with a nested PcCallTypeBean that holds the lines and the default line id;
 * only staffDefaultCallType can be changed here.
 */
package com.app.callcenter.bean;

public final class PcEvokeMobileCallTypeBean {
    private PcCallTypeBean lineSelector;
    private String organCallTypes;
    /**
     * Boolean here, unlike the Integer seatSwitch in DefaultCallTypeBean and CallCenterConfig.
     */
    private Boolean seatSwitch;
    private Integer staffDefaultCallType;

    public final PcCallTypeBean getLineSelector() {
        return this.lineSelector;
    }

    public final String getOrganCallTypes() {
        return this.organCallTypes;
    }

    public final Boolean getSeatSwitch() {
        return this.seatSwitch;
    }

    public final Integer getStaffDefaultCallType() {
        return this.staffDefaultCallType;
    }

    public final void setStaffDefaultCallType(Integer staffDefaultCallType) {
        this.staffDefaultCallType = staffDefaultCallType;
    }
}
