package com.app.callcenter.ui.call

import android.app.Activity
import androidx.fragment.app.FragmentManager
import app.upload.RoundCallManager
import app.asset.ToastUtils2 as ToastUtils

/**
 * Entry point for single calls; it refuses to start while a round-call session exists.
 */
object CallLauncher {

    // 回调函数类型，用于处理 Activity 事件，返回 true 表示已处理
    private var callback: ((Activity) -> Boolean)? = null

    /**
     * 设置 Activity 回调处理器
     * @param callback 处理 Activity 的回调函数，返回 true 表示事件已消费
     */
    fun setCallback(callback: (Activity) -> Boolean) {
        // Only one handler is kept, and each call replaces the previous one.
        this.callback = callback
    }

    /**
     * 处理 Activity 的回调
     * @param activity 需要处理的 Activity
     * @return true 表示回调处理成功，false 表示未处理或不成功
     */
    fun handleActivityCallback(activity: Activity): Boolean = callback?.invoke(activity) ?: false

    /**
     * 启动呼叫流程
     * @param manager Fragment 管理器，用于查找或创建 Fragment
     * @param customerId 客户ID
     * @param simSlotLabel SIM卡标签（可选）
     * @param phoneNumber 电话号码（可选）
     * @param clue 是否为线索
     */
    fun startCall(
        manager: FragmentManager,
        customerId: String,
        simSlotLabel: String? = null,
        phoneNumber: String? = null,
        clue: Boolean,
    ) {
        // 检查当前是否在轮呼中
        RoundCallManager.getSession()?.let {
            // A non-null session blocks the call, and the toast is the only result.
            ToastUtils.showToast("当前有正在进行的轮呼")
        } ?: run {
            // 查找或创建 SingleCallFragment
            val fragment = SingleCallFragment.obtain(manager)
            // The fragment is reused, so every field is overwritten here before the flow restarts.
            fragment.bindCustomer(customerId, simSlotLabel, phoneNumber, clue)
        }

    }
}
