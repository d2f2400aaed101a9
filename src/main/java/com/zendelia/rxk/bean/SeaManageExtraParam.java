/*
 * Extra parameters holding only openSeaId; Serializable through its base class.
 */
package com.zendelia.rxk.bean;

public final class SeaManageExtraParam extends BusinessManageExtraParam {
    private String openSeaId;

    public final String getOpenSeaId() {
        return this.openSeaId;
    }

    public final void setOpenSeaId(String openSeaId) {
        this.openSeaId = openSeaId;
    }

    public SeaManageExtraParam() {
    }


}
