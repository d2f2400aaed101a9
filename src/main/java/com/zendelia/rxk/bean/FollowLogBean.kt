package com.zendelia.rxk.bean

/**
 * Read-only record of one follow-up log entry and the user who wrote it.
 */
class FollowLogBean(
    val userId: String,
    val content: String,
    val userName: String,
    val createTime: String,
    //提醒时间
    val remindTime: String,

    //附件
    val attachment: String,

    //跟进类型
    val followType: Int,
)
