/*
 * Holds one notification record as mutable fields. A few fields are nullable, while most of the
 * later String fields start as empty strings rather than null. canClick decides from the group
 * number and group name whether the notice can be clicked.
 */
package com.zendelia.rxk.bean

class NoticeBean {
    var customerId: String? = null
    var delFlag = 0
    /**
     * Nullable, so null stays distinct from false.
     */
    var formPush: Boolean? = null
    var notificationMsg = false
    var modelType = 0
    var msgContent: String? = null
    var msgGroup = 0
    var msgId: String? = null
    var msgTitle: String? = null
    var objectId: String? = null
    var read = 0
    var type = 0
    var selected: Boolean = false

    /**
     * 通知id
     */
    var id: String = ""
    var userId: String = ""
    var userName: String = ""
    var roleName: String = ""

    /**
     * 通知内容
     */
    var content: String = ""
    var contentBackup: String = ""
    var operatorId: String = ""
    var operatorName: String = ""
    var sensitiveWord: String = ""
    var createTime: String = ""
    var updateTime: String = ""

    var customerName: String = ""
    var departmentName: String = ""
    var idListStr: String = ""
    var openSeaId: String = ""
    var productId: String = ""
    var productName: String = ""

    /**
     * 通知类型
     */
    var msgType: String = ""

    /**
     * 消息分组名称
     */
    var msgGroupName:String = ""

    var sourceId: String = ""
    var sourceName: String = ""
    /**
     * True if msgGroup is 1 or msgGroupName equals 客户通知 ("customer notice"). Either one is enough:
     * msgGroup 0 with that name still returns true.
     */
    fun canClick(): Boolean {
        return msgGroup == 1 || msgGroupName == "客户通知"
    }
}
