/*
 * Serializable department tree node; equality and hashing use only id, so sets and lookups treat
 * departments with the same id as one.
 */
package com.app.pass.bean

import java.io.Serializable

class DepartmentBean : Serializable {
    var name: String? = null
    var id = ""
    var parentId: String? = null
        private set
    var children: List<DepartmentBean>? = null
    var number = 0  //该部门人数
    var selectStatus: Int? = null
    var userVOList: List<DepartmentMemberBean>? = null


    override fun equals(other: Any?): Boolean {
        // A null or non-DepartmentBean argument yields null, which never equals the non-null id.
        return (other as? DepartmentBean)?.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

}
