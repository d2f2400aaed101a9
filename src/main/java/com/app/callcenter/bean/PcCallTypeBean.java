/*
 * Read-only pair of a default line id and a list of SIP lines, nested in PcEvokeMobileCallTypeBean
 * as its lineSelector.
 */
package com.app.callcenter.bean;

import java.util.ArrayList;

public final class PcCallTypeBean {
    private String defaultLineId;
    private ArrayList<SipLineBean> lineList;

    public final String getDefaultLineId() {
        return this.defaultLineId;
    }

    public final ArrayList<SipLineBean> getLineList() {
        return this.lineList;
    }
}
