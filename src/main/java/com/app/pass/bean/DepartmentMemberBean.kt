/*
 * Serializable department member; equality and hashing use only id, so two members with the same
 * id match even when their names or selected flags differ.
 */
package com.app.pass.bean

import java.io.Serializable

class DepartmentMemberBean : Serializable {
    var realName: String? = null
    var mobile: String? = null
    var username: String? = null
    var id = ""
    var departmentVO: DepartmentBean? = null
        private set
    var fullDepartmentName: String? = null
    var searchShowName: String? = null
    var selected: Boolean = false


    override fun equals(other: Any?): Boolean {
        // A null or non-DepartmentMemberBean argument yields null, so the comparison is false.
        return (other as? DepartmentMemberBean)?.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

}
