/*
 * Serializable, mutable snapshot of one SIM: carrier name, country ISO code, ICC id, IMSI, number
 * and slot index.
 */
package com.app.callcenter.bean;

import java.io.Serializable;

public final class SimInfo implements Serializable {
    /**
     * The m prefix carries into every accessor name, as in getMCarrierName and setMCarrierName.
     */
    private String mCarrierName;
    private String mCountryIso;
    private String mIccId;
    /**
     * The IMSI and ICC id identify the subscriber and the card; as non-transient fields they are
     * written out whenever the object is serialized.
     */
    private String mImsi;
    private String mNumber;
    /**
     * A primitive int, so an unset slot index reads as 0 and cannot be told apart from an index
     * that was set to 0.
     */
    private int mSimSlotIndex;

    public final String getMCarrierName() {
        return this.mCarrierName;
    }

    public final String getMCountryIso() {
        return this.mCountryIso;
    }

    public final String getMIccId() {
        return this.mIccId;
    }

    public final String getMImsi() {
        return this.mImsi;
    }

    public final String getMNumber() {
        return this.mNumber;
    }

    public final int getMSimSlotIndex() {
        return this.mSimSlotIndex;
    }

    public final void setMCarrierName(String mCarrierName) {
        this.mCarrierName = mCarrierName;
    }

    public final void setMCountryIso(String mCountryIso) {
        this.mCountryIso = mCountryIso;
    }

    public final void setMIccId(String mIccId) {
        this.mIccId = mIccId;
    }

    public final void setMImsi(String mImsi) {
        this.mImsi = mImsi;
    }

    public final void setMNumber(String mNumber) {
        this.mNumber = mNumber;
    }

    public final void setMSimSlotIndex(int mSimSlotIndex) {
        this.mSimSlotIndex = mSimSlotIndex;
    }
}
