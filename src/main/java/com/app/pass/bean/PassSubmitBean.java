/*
 * Gathers a submission for one record: the table code and data id, a type, main-form values
 * grouped as SubmitModule lists, child-table rows as ChildTableModule lists, and a
 * CustomerReqBean. Getters and setters do no checks, so any list may be null or empty.
 */
package com.app.pass.bean;

import java.io.Serializable;
import java.util.List;

public final class PassSubmitBean implements Serializable {
    /**
     * Not created by default. Once a CustomerReqBean is set, its orderType starts at 0.
     */
    private CustomerReqBean customerReq;
    private String dataId;
    private List<SubmitModule> groups;
    private List<ChildTableModule> subLists;
    private String tableCode;
    /**
     * A boxed Integer with no default, so it stays null until setType is called.
     */
    private Integer type;


    public final CustomerReqBean getCustomerReq() {
        return customerReq;
    }

    public final String getDataId() {
        return dataId;
    }

    public final List<SubmitModule> getGroups() {
        return groups;
    }

    public final List<ChildTableModule> getSubLists() {
        return subLists;
    }

    public final String getTableCode() {
        return tableCode;
    }

    public final Integer getType() {
        return type;
    }

    public final void setCustomerReq( CustomerReqBean customerReq) {
        this.customerReq = customerReq;
    }

    public final void setDataId( String dataId) {
        this.dataId = dataId;
    }

    public final void setGroups( List<SubmitModule> groups) {
        this.groups = groups;
    }

    public final void setSubLists( List<ChildTableModule> subLists) {
        this.subLists = subLists;
    }

    public final void setTableCode( String tableCode) {
        this.tableCode = tableCode;
    }

    public final void setType( Integer type) {
        this.type = type;
    }
}
