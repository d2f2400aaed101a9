/*
 * Serializable summary of one round-dial task, with its status code and counts of connected and
 * unconnected numbers.
 */
package com.app.callcenter.bean

import java.io.Serializable

/**
 * Every property is a constructor parameter, so the mutable roundCallSwitch also takes part in
 * equals and hashCode.
 */
data class RoundCallTaskItemBean(
    val id: String,
    val taskName: String, // 任务名称
    val staffName: String,// 员工姓名
    val phone: String,
    val phoneTotal: Int, // 手机号总数
    val unConnectedNumber: Int,// 未接通数量
    val connectedNumber: Int,// 已接通数量
    val callRoundTaskStatus: Int,// 任务状态：1：待拨打，2：执行中，3：暂停，4：已结束
    val createTime: String, //创建时间
    val completeTime: String, //完成时间
    val isDelete: Boolean, // 是否删除
    val userId: String,// 用户ID
    /**
     * 本地参数：1表示没轮拨任务，2表示有轮拨任务
     */
    var roundCallSwitch: Int
) : Serializable
