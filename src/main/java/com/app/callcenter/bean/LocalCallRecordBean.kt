package com.app.callcenter.bean

/**
 * description: 扫描本地通话记录
 */
data class LocalCallRecordBean(
    val name: String,//联系人名字
    val number: String,//手机号码
    val date: Long,//通话时间
    val duration: Long,//通话时长
)
