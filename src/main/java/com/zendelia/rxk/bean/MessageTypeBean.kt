package com.zendelia.rxk.bean

/**
 * Every field has a default value, so the class also gets a no-argument constructor.
 */
data class MessageTypeBean(
    //消息分组
    var group: Int = 0,
    //分组名称
    var groupName: String = "",
    //最新一条消息
    var lastMessage: Any? = null,

    //未读数量
    var notReadCount: Int = 0,
)
