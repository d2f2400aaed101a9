/*
 * Serializable selection of lines: a list of SIP lines, a default line id and an allUsedFlag that
 * has only a getter.
 */
package com.app.callcenter.bean;

import java.io.Serializable;
import java.util.List;

public final class LineSelectorBean implements Serializable {
    private Integer allUsedFlag;
    private List<SipLineBean> lineList;
    /**
     * Starts non-null, so getDefaultLineId on a fresh bean never returns null, although the setter
     * can still store null.
     */
    private String defaultLineId = "";

    public final Integer getAllUsedFlag() {
        return this.allUsedFlag;
    }

    public final String getDefaultLineId() {
        return this.defaultLineId;
    }

    public final List<SipLineBean> getLineList() {
        return this.lineList;
    }

    public final void setDefaultLineId(String defaultLineId) {
        this.defaultLineId = defaultLineId;
    }

    public final void setLineList(List<SipLineBean> lineList) {
        this.lineList = lineList;
    }
}
