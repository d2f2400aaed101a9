/*
 * Holds seven address strings, among them province, city, area and a free-text detail, and turns
 * itself into JSON.
 */
package com.app.pass.bean;

import com.google.gson.GsonBuilder;

public final class CityAddressBean {
    private String aName;
    private String area;
    private String cName;
    private String city;
    private String detail;
    private String pName;
    private String province;

    public final String getAName() {
        return aName;
    }

    public final String getArea() {
        return area;
    }

    public final String getCName() {
        return cName;
    }

    public final String getCity() {
        return city;
    }

    public final String getDetail() {
        return detail;
    }

    public final String getPName() {
        return pName;
    }

    public final String getProvince() {
        return province;
    }

    public final void setAName( String aName) {
        this.aName = aName;
    }

    public final void setArea( String area) {
        this.area = area;
    }

    public final void setCName( String cName) {
        this.cName = cName;
    }

    public final void setCity( String city) {
        this.city = city;
    }

    public final void setDetail( String detail) {
        this.detail = detail;
    }

    public final void setPName( String pName) {
        this.pName = pName;
    }

    public final void setProvince( String province) {
        this.province = province;
    }

    /**
     * Returns an empty string when province is null or has length zero, so no JSON comes out even
     * if the other fields are set. Otherwise Gson writes the fields by reflection under their
     * field names. HTML escaping is off, so characters such as < or & are written as they are
     * rather than as unicode escapes. A new Gson instance is built on every call.
     */
    public final String toJson() {
        return this.province != null && this.province.length() != 0 ? (new GsonBuilder()).disableHtmlEscaping().create().toJson(this) : "";
    }
}
