/*
 * Read-only link between a dial and a customer record: business and data type codes, a dial scene
 * code, and gcId, linkId, localDialId and objectId. No field has a setter, and every field is
 * boxed or a String, so any value not filled from outside reads as null.
 */
package com.app.callcenter.bean;

public final class MobileRelateCustomerBean {
    private Integer bizType;
    private Integer dataType;
    private Integer dialScene;
    private String gcId;
    private String linkId;
    private String localDialId;
    private String objectId;

    public final Integer getBizType() {
        return this.bizType;
    }

    public final Integer getDataType() {
        return this.dataType;
    }

    public final Integer getDialScene() {
        return this.dialScene;
    }

    public final String getGcId() {
        return this.gcId;
    }

    public final String getLinkId() {
        return this.linkId;
    }

    public final String getLocalDialId() {
        return this.localDialId;
    }

    public final String getObjectId() {
        return this.objectId;
    }
}
