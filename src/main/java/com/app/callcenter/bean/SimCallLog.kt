package com.app.callcenter.bean

/**
 * 自动切卡通话记录
 */
class SimCallLog(val slotIndex: Int, val phone: String, val createTime: Long)
