package com.app.callcenter.bean

/**
 * description: 本地通话记录
 */
class LocalCallRecord(
    val callId: String,//呼出或呼入的CallId
    var customerId: String?,//客户id
    var linkDataId: String?,//不一定有值
    val linkNumber: String,//通话号码
) {
    //通话记录Id
    var recordId: String? = null

    //记录创建时间
    val saveTime: Long = System.currentTimeMillis()

    //通话结束时间
    var endTime: Long? = null

    //锁定
    var locked: Boolean = false

    //是否需要自动弹出客户信息编辑对话框
    var needShowCreateCustomerDialog: Boolean = true
}
