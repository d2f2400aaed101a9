/*
 * Mutable state for one call in a round-call run: who is being called (name, phone, customerId,
 * linkId, gcId, roundCallTaskCustomerId), the SIM point used, when the call started and whether it
 * connected. Every field has a getter and a setter with no checks, so any field can be overwritten
 * at any time, null included for the object fields.
 */
package com.app.callcenter.bean;

public final class RoundCallSession {
    /**
     * A boxed Long, so null means no start time has been recorded; unboxing it into a long before
     * it is set throws NullPointerException.
     */
    private Long callStartTime;
    /**
     * The three boolean flags, clue, hasConnected and lastContact, default to false, so a fresh
     * session reports no connection.
     */
    private boolean clue;
    private String customerId;
    private String gcId;
    private boolean hasConnected;
    private boolean lastContact;
    private String linkId;
    private Integer linkType;
    private String name;
    private String phone;
    /**
     * Integer here, whereas CustomerWithPhoneBean keeps phoneCheckResult as a String, so copying
     * between them needs a conversion.
     */
    private Integer phoneCheckResult;
    private String roundCallTaskCustomerId;
    /**
     * A String, unlike the Integer simIndex in DefaultSimBean.
     */
    private String simPoint;

    public final Long getCallStartTime() {
        return this.callStartTime;
    }

    public final boolean getClue() {
        return this.clue;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final String getGcId() {
        return this.gcId;
    }

    public final boolean getHasConnected() {
        return this.hasConnected;
    }

    public final boolean getLastContact() {
        return this.lastContact;
    }

    public final String getLinkId() {
        return this.linkId;
    }

    public final Integer getLinkType() {
        return this.linkType;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final Integer getPhoneCheckResult() {
        return this.phoneCheckResult;
    }

    public final String getRoundCallTaskCustomerId() {
        return this.roundCallTaskCustomerId;
    }

    public final String getSimPoint() {
        return this.simPoint;
    }

    public final void setCallStartTime(Long callStartTime) {
        this.callStartTime = callStartTime;
    }

    public final void setClue(boolean clue) {
        this.clue = clue;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public final void setHasConnected(boolean hasConnected) {
        this.hasConnected = hasConnected;
    }

    public final void setLastContact(boolean lastContact) {
        this.lastContact = lastContact;
    }

    public final void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public final void setLinkType(Integer linkType) {
        this.linkType = linkType;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setPhoneCheckResult(Integer phoneCheckResult) {
        this.phoneCheckResult = phoneCheckResult;
    }

    public final void setRoundCallTaskCustomerId(String roundCallTaskCustomerId) {
        this.roundCallTaskCustomerId = roundCallTaskCustomerId;
    }

    public final void setSimPoint(String simPoint) {
        this.simPoint = simPoint;
    }
}
