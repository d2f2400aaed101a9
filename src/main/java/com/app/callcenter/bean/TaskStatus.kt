/*
 * Task states as singletons, each pairing a code from 1 to 6 with a display name, with overdue
 * split into two states.
 */
package com.app.callcenter.bean

sealed class TaskStatus(val code: Int, val name: String) {
    object NotStart : TaskStatus(1, "未开始")
    object Ongoing : TaskStatus(2, "进行中")
    object Paused : TaskStatus(3, "已暂停")
    object OverdueUnCompleted : TaskStatus(4, "逾期未完成")
    object OverdueCompleted : TaskStatus(5, "逾期已完成")
    object Completed : TaskStatus(6, "已完成")
}
