/*
 * Filter entry with an id, a search code, a name and a selection flag.
 */
package com.zendelia.rxk.bean;

public final class CommonFilterBean {
    private final String id;
    private final String searchCode;
    private final String tmpName;
    /**
     * The only mutable field, yet the class offers no setter for it; it defaults to false.
     */
    private boolean selected;

    /**
     * The final fields start as empty strings, so a freshly built instance returns empty strings
     * from these getters, not null.
     */
    public CommonFilterBean() {
        id = "";
        searchCode = "";
        tmpName = "";
    }

    public final String getId() {
        return this.id;
    }

    public final String getSearchCode() {
        return this.searchCode;
    }

    public final String getTmpName() {
        return this.tmpName;
    }

    public final boolean getSelected() {
        return this.selected;
    }

}
