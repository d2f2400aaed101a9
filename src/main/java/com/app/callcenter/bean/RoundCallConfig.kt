/*
 * Mutable settings for a round-dial task: its name, ID, interval, and whether the interval is
 * skipped.
 */
package com.app.callcenter.bean

class RoundCallConfig {// 任务名称
    var taskName: String = ""

    // 轮拨间隔时间
    var intervalTime: Int = 0

    // 是否禁用间隔拨打
    var noIntervalTime: Boolean = false

    /**
     * 任务ID
     */
    var taskId: String? = null
}
