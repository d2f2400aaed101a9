/*
 * Serializable record of a customer together with a contact phone: ids, names, source and type
 * codes, follow-up owner and a phone-check result. Every field except orderType is read-only here.
 * Because it is Serializable, it can be written out inside StartCallRoundBean, which is also
 * Serializable.
 */
package com.app.callcenter.bean;

import java.io.Serializable;

public final class CustomerWithPhoneBean implements Serializable {
    private String belongOpenSeaId;
    private Integer bizType;
    private String brandName;
    /**
     * callMark and cstSource are primitive ints, so they read as 0 when never set, while the boxed
     * Integer fields read as null.
     */
    private int callMark;
    private String createTime;
    private int cstSource;
    private String customerId;
    private Integer dataFrom;
    private Integer dataType;
    private String enterpriseName;
    private String followUserId;
    private String followUserName;
    private String linkName;
    private String objectId;
    private String phoneCheckResult;
    /**
     * Holds the phone number in plain text, and as a non-transient field it goes into every
     * serialized copy of the object.
     */
    private String plaintextPhone;
    private String realName;
    /**
     * Defaults to 0 rather than null, so a new object returns 0 from getOrderType until
     * setOrderType replaces it. Passing null to the setter makes it null again.
     */
    private Integer orderType = 0;

    public final String getBelongOpenSeaId() {
        return this.belongOpenSeaId;
    }

    public final Integer getBizType() {
        return this.bizType;
    }

    public final String getBrandName() {
        return this.brandName;
    }

    public final int getCallMark() {
        return this.callMark;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final int getCstSource() {
        return this.cstSource;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final Integer getDataFrom() {
        return this.dataFrom;
    }

    public final Integer getDataType() {
        return this.dataType;
    }

    public final String getEnterpriseName() {
        return this.enterpriseName;
    }

    public final String getFollowUserId() {
        return this.followUserId;
    }

    public final String getFollowUserName() {
        return this.followUserName;
    }

    public final String getLinkName() {
        return this.linkName;
    }

    public final String getObjectId() {
        return this.objectId;
    }

    public final Integer getOrderType() {
        return this.orderType;
    }

    public final String getPhoneCheckResult() {
        return this.phoneCheckResult;
    }

    public final String getPlaintextPhone() {
        return this.plaintextPhone;
    }

    public final String getRealName() {
        return this.realName;
    }

    public final void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }
}
