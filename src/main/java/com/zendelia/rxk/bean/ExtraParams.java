/*
 * Mutable holder for the query extras bound into CrmQueryBean: order type, belongOpenSeaId, search
 * template ids, template id, and a start and end limit. Only orderType starts non-null, at 0;
 * every other field is null until set.
 */
package com.zendelia.rxk.bean;

import java.util.List;

public final class ExtraParams {
    /**
     * Defaults to 0, but setOrderType accepts null, so getOrderType can still return null.
     */
    private Integer orderType = 0;
    private String belongOpenSeaId;
    /**
     * The setter keeps the caller's list rather than a copy, so edits to that list show through
     * this getter.
     */
    private List<String> searchTemplateIds;
    private String templateId;
    /**
     * startLimit and endLimit are stored independently; nothing checks that the start is not
     * greater than the end.
     */
    private Integer startLimit;
    private Integer endLimit;

    public final Integer getOrderType() {
        return this.orderType;
    }

    public final String getBelongOpenSeaId() {
        return this.belongOpenSeaId;
    }

    public final List<String> getSearchTemplateIds() {
        return this.searchTemplateIds;
    }

    public final String getTemplateId() {
        return this.templateId;
    }

    public final Integer getStartLimit() {
        return this.startLimit;
    }

    public final Integer getEndLimit() {
        return this.endLimit;
    }

    public final void setOrderType(Integer orderType) {

        this.orderType = orderType;
    }

    public final void setBelongOpenSeaId(String belongOpenSeaId) {
        this.belongOpenSeaId = belongOpenSeaId;
    }

    public final void setSearchTemplateIds(List<String> searchTemplateIds) {
        this.searchTemplateIds = searchTemplateIds;
    }

    public final void setTemplateId(String templateId) {

        this.templateId = templateId;
    }

    public final void setStartLimit(Integer startLimit) {
        this.startLimit = startLimit;
    }

    public final void setEndLimit(Integer endLimit) {
        this.endLimit = endLimit;
    }
}
