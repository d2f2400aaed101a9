/*
 * Describes a data query: the target table and record, the columns wanted by name or by serial, a
 * Condition tree for filtering, an OrderBean for sorting, paging, and query and type codes. No
 * defaults are set, so every field starts null. Every accessor is final, so a subclass such as
 * PassQueryBean, which fixes T to Object, cannot change how fields are read or written.
 */
package com.app.pass.bean;

import java.util.List;

/**
 * T only sets the type of customerReq; no other field depends on it.
 */
public class QueryBean <T>{
    /**
     * columnSerials and columns are separate lists, and nothing here keeps them in step or makes
     * one take precedence.
     */
    private List<String> columnSerials;
    private List<String> columns;
    private Condition condition;
    private T customerReq;
    private String dataId;
    private OrderBean orderBy;
    /**
     * Boxed and not validated, so null, zero or negative page values are accepted as given. Any
     * range check belongs to the code that builds or reads the query.
     */
    private Integer pageNum;
    private Integer pageSize;
    private Integer queryType;
    private String tableCode;
    private Integer type;

    public final List<String> getColumnSerials() {
        return columnSerials;
    }

    public final List<String> getColumns() {
        return columns;
    }

    public final Condition getCondition() {
        return condition;
    }

    public final T getCustomerReq() {
        return customerReq;
    }

    public final String getDataId() {
        return dataId;
    }

    public final OrderBean getOrderBy() {
        return orderBy;
    }

    public final Integer getPageNum() {
        return pageNum;
    }

    public final Integer getPageSize() {
        return pageSize;
    }

    public final Integer getQueryType() {
        return queryType;
    }

    public final String getTableCode() {
        return tableCode;
    }

    public final Integer getType() {
        return type;
    }

    public final void setColumnSerials( List<String> columnSerials) {
        this.columnSerials = columnSerials;
    }

    public final void setColumns( List<String> columns) {
        this.columns = columns;
    }

    public final void setCondition( Condition condition) {
        this.condition = condition;
    }

    public final void setCustomerReq( T customerReq) {
        this.customerReq = customerReq;
    }

    public final void setDataId( String dataId) {
        this.dataId = dataId;
    }

    public final void setOrderBy( OrderBean orderBy) {
        this.orderBy = orderBy;
    }

    public final void setPageNum( Integer pageNum) {
        this.pageNum = pageNum;
    }

    public final void setPageSize( Integer pageSize) {
        this.pageSize = pageSize;
    }

    public final void setQueryType( Integer queryType) {
        this.queryType = queryType;
    }

    public final void setTableCode( String tableCode) {
        this.tableCode = tableCode;
    }

    public final void setType( Integer type) {
        this.type = type;
    }
}
