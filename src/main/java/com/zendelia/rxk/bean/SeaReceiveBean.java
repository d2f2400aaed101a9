/*
 * Describes one receive entry: objectId, openSeaId, openSeaName, a table code and a count.
 */
package com.zendelia.rxk.bean;

public final class SeaReceiveBean {
    private final String objectId;
    private final String openSeaId;
    private final String tableCode;
    private int count;
    private final String openSeaName;

    /**
     * The four final strings are fixed as empty strings here. count is a primitive int that starts
     * at 0 and has no setter.
     */
    public SeaReceiveBean() {
        objectId = "";
        openSeaId = "";
        tableCode = "";
        openSeaName = "";
    }

    public final String getObjectId() {
        return this.objectId;
    }

    public final String getOpenSeaId() {
        return this.openSeaId;
    }

    public final String getTableCode() {
        return this.tableCode;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getOpenSeaName() {
        return this.openSeaName;
    }

}
