/*
 * Read-only pair of lists, blackList and lineList. Either list may be null, so check before
 * iterating.
 */
package com.app.callcenter.bean;

import java.util.List;

public final class PhoneNumberConfig {
    private List<NumberBlackConfigBean> blackList;
    private List<NumberLineConfigBean> lineList;

    public final List<NumberBlackConfigBean> getBlackList() {
        return this.blackList;
    }

    public final List<NumberLineConfigBean> getLineList() {
        return this.lineList;
    }
}
