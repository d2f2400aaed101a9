/*
 * Pairs a list of DepartmentBean entries with a list of DepartmentMemberBean entries. Both lists
 * are read-only here, with no setters.
 */
package com.app.pass.bean;

import java.io.Serializable;
import java.util.List;

public final class DepartmentTreeBean implements Serializable {
    private List<DepartmentBean> deComponentTreeVO;
    private List<DepartmentMemberBean> userVOList;

    
    public final List<DepartmentBean> getDeComponentTreeVO() {
        return deComponentTreeVO;
    }
    
    public final List<DepartmentMemberBean> getUserVOList() {
        return userVOList;
    }

}
