/*
 * Describes one contact in a round-dial task; only name and phone are constructor parameters, and
 * every other field is nullable.
 */
package com.app.callcenter.bean

import java.io.Serializable

data class RoundCallPhoneBean(
    //姓名
    val name: String,
    //手机号
    val phone: String,
) : Serializable {
    /**
     * Private setters stop code outside this class from assigning these fields; the data-class
     * equals, hashCode and copy use only name and phone.
     */
    var id: String? = null
        private set

    // 所属任务ID
    var tmpTaskId: String? = null
        private set

    // 振铃开始时间
    var callBeginTime: String? = null
        private set

    // 外呼状态 1：待拨打，2：已接通，3：未接通
    var callStatus: Int? = null
        private set

    // 电话检测结果
    var phoneCheckResult: String? = null
        private set

    // 关联客资ID
    var relateShopOrderId: String? = null
        private set

    // 关联客资
    var relateShopOrderName: String? = null
        private set

    // 近期通话记录ID
    var callRecordId: String? = null
        private set

    //创建人
    var createUserName: String? = null
        private set

    //创建人部门
    var createUserDept: String? = null
        private set

    //创建时间
    var createTime: String? = null
        private set
}
