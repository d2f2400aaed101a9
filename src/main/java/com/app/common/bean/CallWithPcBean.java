/*
 * Data holder for a PC call response: a status code and message, call and phone details,
 * enterprise seat counts, and related order and link ids. Nearly every field is read-only through
 * a getter; only cstSource and orderBrand have setters, so the rest keep their default null unless
 * filled by reflection. Two getters turn empty strings into null.
 */
package com.app.common.bean;

import util.StringUtils;

/**
 * <p>功能描述：PC呼叫-json数据转换实体
 */

public final class CallWithPcBean {

    /**
     * 返回状态码
     */
    private Integer code;

    /**
     * Numeric fields are boxed Integer, so a getter may return null, and unboxing that into an int
     * throws NullPointerException.
     */
    private Integer callType;

    /**
     * 返回状态码信息
     */
    private String msg;

    private String gcId;

    private String ticket;

    private String userId;

    private Integer callMark;

    private Integer bizType;

    private String phone;

    /**
     * 是否是联系人
     */
    private Boolean isContact;

    /**
     * plaintextPhone and plaintextPhoneNum are separate fields with separate getters; nothing here
     * copies one into the other, so read the one the caller needs.
     */
    private String plaintextPhone;

    private Integer seatSwitch;

    private Integer popWindow;

    private String taskId;

    private String objectId;

    private Integer dataType;

    /**
     * 企业ID
     */
    private Integer enterpriseId;

    /**
     * 企业名称
     */
    private String enterpriseName;

    private String tableType;

    private Integer staffDefaultCallType;

    /**
     * 剩余空闲数量
     */
    private Integer surplusSeatNum;

    /**
     * 绑定座席数
     */
    private Integer bindStaffSeatsNum;

    /**
     * 企业总座席数
     */
    private Integer orgTotalSeatsNum;

    /**
     * 企业呼叫类型
     */
    private Integer organCallTypes;

    /**
     * 场景
     */
    private Integer scene;

    private String relateShopOrderId;

    private String relateLinkId;

    /**
     * 品牌，下单品牌
     */
    private String orderBrand;

    private Integer cstSource;

    private String plaintextPhoneNum;

    private String linkDataId;

    private Integer simAlreadyBind;

    private String linkName;

    private String holdLock;

    private String customerId;

    private Integer linkType;

    private String iccid;

    private String id;

    private String name;

    private String phoneCheckResult;


    /**
     * The seat counts surplusSeatNum, bindStaffSeatsNum and orgTotalSeatsNum come back as
     * received; this class never checks that they fit together.
     */
    public Integer getBindStaffSeatsNum() {
        return bindStaffSeatsNum;
    }

    public Integer getBizType() {
        return bizType;
    }

    public Integer getCallMark() {
        return callMark;
    }

    public Integer getCallType() {
        return callType;
    }

    public Integer getCode() {
        return code;
    }

    public Integer getCstSource() {
        return cstSource;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Integer getDataType() {
        return dataType;
    }

    public Integer getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getGcId() {
        return gcId;
    }

    public String getHoldLock() {
        return holdLock;
    }

    public String getIccid() {
        return iccid;
    }

    public String getId() {
        return id;
    }

    public String getLinkDataId() {
        return linkDataId;
    }

    public String getLinkName() {
        return linkName;
    }

    public Integer getLinkType() {
        return linkType;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getOrderBrand() {
        return orderBrand;
    }

    public Integer getOrgTotalSeatsNum() {
        return orgTotalSeatsNum;
    }

    public Integer getOrganCallTypes() {
        return organCallTypes;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneCheckResult() {
        return phoneCheckResult;
    }

    public String getPlaintextPhone() {
        return plaintextPhone;
    }

    public String getPlaintextPhoneNum() {
        return plaintextPhoneNum;
    }

    public Integer getPopWindow() {
        return popWindow;
    }

    /**
     * Whenever StringUtils.isEmpty flags relateLinkId, null is returned instead, so callers test
     * for one absent value; any other value passes through unchanged.
     */
    public String getRelateLinkId() {
        return StringUtils.isEmpty(relateLinkId) ? null : relateLinkId;
    }

    /**
     * Applies the same empty-to-null rule as getRelateLinkId, here to relateShopOrderId.
     */
    public String getRelateShopOrderId() {
        return StringUtils.isEmpty(relateShopOrderId) ? null : relateShopOrderId;
    }

    public Integer getScene() {
        return scene;
    }

    public Integer getSeatSwitch() {
        return seatSwitch;
    }

    public Integer getSimAlreadyBind() {
        return simAlreadyBind;
    }

    public Integer getStaffDefaultCallType() {
        return staffDefaultCallType;
    }

    public Integer getSurplusSeatNum() {
        return surplusSeatNum;
    }

    public String getTableType() {
        return tableType;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTicket() {
        return ticket;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the boxed Boolean itself; using it directly as an if condition throws
     * NullPointerException when the field was never filled.
     */
    public Boolean isContact() {
        return isContact;
    }

    /**
     * One of only two setters, so cstSource can be changed after the object is filled while most
     * fields cannot.
     */
    public void setCstSource(Integer cstSource) {
        this.cstSource = cstSource;
    }

    /**
     * Replaces orderBrand outright with no check; passing null clears it.
     */
    public void setOrderBrand(String orderBrand) {
        this.orderBrand = orderBrand;
    }
}
