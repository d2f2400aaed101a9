/*
 * Mutable holder for call-type choices: a default call-type code, a string of organisation call
 * types, a seat switch code and a list of SIP lines. Every field has both a getter and a setter.
 */
package com.app.callcenter.bean;

import java.util.ArrayList;

public final class DefaultCallTypeBean {
    /**
     * The getter and setter pass the list by reference, so edits made through either side change
     * the list this bean holds.
     */
    private ArrayList<SipLineBean> lineList;
    private String organCallTypes;
    /**
     * Integer here, whereas PcEvokeMobileCallTypeBean holds seatSwitch as a Boolean, so moving a
     * value between them needs an explicit conversion.
     */
    private Integer seatSwitch;
    private Integer staffDefaultCallType;

    public final ArrayList<SipLineBean> getLineList() {
        return this.lineList;
    }

    public final String getOrganCallTypes() {
        return this.organCallTypes;
    }

    public final Integer getSeatSwitch() {
        return this.seatSwitch;
    }

    public final Integer getStaffDefaultCallType() {
        return this.staffDefaultCallType;
    }

    public final void setLineList(ArrayList<SipLineBean> lineList) {
        this.lineList = lineList;
    }

    public final void setOrganCallTypes(String organCallTypes) {
        this.organCallTypes = organCallTypes;
    }

    public final void setSeatSwitch(Integer seatSwitch) {
        this.seatSwitch = seatSwitch;
    }

    public final void setStaffDefaultCallType(Integer staffDefaultCallType) {
        this.staffDefaultCallType = staffDefaultCallType;
    }
}
