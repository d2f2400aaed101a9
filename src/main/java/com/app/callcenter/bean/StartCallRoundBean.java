/*
 * Serializable data for one entry in a round-call task: task, ticket, user and creator ids, the
 * contact's name and phones, link and shop-order references, and the full contact as a nested
 * CustomerWithPhoneBean. Every field except lastContact has a setter. Because the nested bean is
 * also Serializable, the whole object, contact included, can be written out with standard Java
 * serialization.
 */
package com.app.callcenter.bean;

import java.io.Serializable;

public final class StartCallRoundBean implements Serializable {
    /**
     * Held by reference, so the getter and setter share one CustomerWithPhoneBean, and changing
     * its orderType through either side changes what this bean serializes.
     */
    private CustomerWithPhoneBean contactInfoVO;
    private String createUserId;
    /**
     * A boxed Integer, so null marks dataType as unset.
     */
    private Integer dataType;
    private String gcId;
    private String id;
    /**
     * The only field with no setter. Nothing in this class assigns it, so it reads as null unless
     * filled from outside, and unboxing it into a boolean then throws.
     */
    private Boolean lastContact;
    private Integer linkType;
    private String name;
    /**
     * phone and plaintextPhoneNum are set separately, so nothing here keeps the two consistent.
     */
    private String phone;
    /**
     * An Integer, like RoundCallSession's phoneCheckResult, so it copies across directly, unlike
     * the String in CustomerWithPhoneBean.
     */
    private Integer phoneCheckResult;
    private String plaintextPhoneNum;
    private String relateLinkId;
    private String relateShopOrderId;
    private String taskId;
    private String ticket;
    private String userId;

    public final CustomerWithPhoneBean getContactInfoVO() {
        return this.contactInfoVO;
    }

    public final String getCreateUserId() {
        return this.createUserId;
    }

    public final Integer getDataType() {
        return this.dataType;
    }

    public final String getGcId() {
        return this.gcId;
    }

    public final String getId() {
        return this.id;
    }

    public final Boolean getLastContact() {
        return this.lastContact;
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

    public final String getPlaintextPhoneNum() {
        return this.plaintextPhoneNum;
    }

    public final String getRelateLinkId() {
        return this.relateLinkId;
    }

    public final String getRelateShopOrderId() {
        return this.relateShopOrderId;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final String getTicket() {
        return this.ticket;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setContactInfoVO(CustomerWithPhoneBean contactInfoVO) {
        this.contactInfoVO = contactInfoVO;
    }

    public final void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public final void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public final void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public final void setId(String id) {
        this.id = id;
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

    public final void setPlaintextPhoneNum(String plaintextPhoneNum) {
        this.plaintextPhoneNum = plaintextPhoneNum;
    }

    public final void setRelateLinkId(String relateLinkId) {
        this.relateLinkId = relateLinkId;
    }

    public final void setRelateShopOrderId(String relateShopOrderId) {
        this.relateShopOrderId = relateShopOrderId;
    }

    public final void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public final void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
