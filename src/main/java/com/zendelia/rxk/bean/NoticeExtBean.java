/*
 * Extra data attached to a notice: type codes, content, openSeaId, objectId, customerId and a sum.
 * Every field has a plain getter and setter with no checks, so the object can be changed freely.
 */
package com.zendelia.rxk.bean;

public final class NoticeExtBean {
    /**
     * type, modelType and msgType are Integer and may be null; unboxing them into an int throws
     * NullPointerException.
     */
    private Integer type;
    private String content;
    /**
     * openSeaId, objectId and customerId are plain strings; nothing here checks their format or
     * that they are non-empty.
     */
    private String openSeaId;
    private String objectId;
    private Integer modelType;
    private Integer msgType;
    private String customerId;
    /**
     * A primitive int, unlike the other numeric fields, so it reads 0 rather than null when never
     * set.
     */
    private int sum;

    public final Integer getType() {
        return this.type;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getOpenSeaId() {
        return this.openSeaId;
    }

    public final String getObjectId() {
        return this.objectId;
    }

    public final Integer getModelType() {
        return this.modelType;
    }

    public final Integer getMsgType() {
        return this.msgType;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final int getSum() {
        return this.sum;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setOpenSeaId(String openSeaId) {
        this.openSeaId = openSeaId;
    }

    public final void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public final void setModelType(Integer modelType) {
        this.modelType = modelType;
    }

    public final void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final void setSum(int sum) {
        this.sum = sum;
    }
}
