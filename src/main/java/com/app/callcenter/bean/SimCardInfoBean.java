/*
 * Serializable, mutable description of a SIM card entry: its id, its simNum, a line (lineId,
 * lineName) and a black entry (blackId, blackName).
 */
package com.app.callcenter.bean;

import java.io.Serializable;

public final class SimCardInfoBean implements Serializable {
    private String blackId;
    private String blackName;
    /**
     * The id and name fields come in pairs, and each setter changes only one side, so updating a
     * pair takes both setters to keep the two values matching.
     */
    private String id;
    private String lineId;
    private String lineName;
    /**
     * Stored as a String, so leading zeros and a plus sign are kept exactly as given.
     */
    private String simNum;

    public final String getBlackId() {
        return this.blackId;
    }

    public final String getBlackName() {
        return this.blackName;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLineId() {
        return this.lineId;
    }

    public final String getLineName() {
        return this.lineName;
    }

    public final String getSimNum() {
        return this.simNum;
    }

    public final void setBlackId(String blackId) {
        this.blackId = blackId;
    }

    public final void setBlackName(String blackName) {
        this.blackName = blackName;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public final void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public final void setSimNum(String simNum) {
        this.simNum = simNum;
    }
}
