/*
 * Holds a user's required identity fields, while the optional profile and role fields start as
 * null until they are assigned.
 */
package com.app.common.bean

class UserInfoBean(
    val id: String,
    val mobile: String,
    val realName: String,
    val username: String,
    val tenantName: String,
    val departmentName: String,
) {
    var isAdmin: Boolean? = null
    var messageNotifyState: StateCode? = null
    var userLogo: String? = null
    var authStatus: Int? = null
    var idcard: String? = null
    var roleVOList: List<RoleVO>? = null
}
