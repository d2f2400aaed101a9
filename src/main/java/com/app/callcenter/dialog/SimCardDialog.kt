/*
 * Shows a list of SIM cards anchored to the bottom of the screen for calling a phone number, and
 * reports which card the user tapped. newInstance packs the phone and the SIM list into arguments.
 * onViewReady fills the header and hands the list to SimCardAdapter. A tap on a row calls the
 * choose listener with that row's SimInfo and then dismisses. Cancel calls the separate cancel
 * listener instead; both listeners are set through chainable setters and kept only in fields.
 */
package com.app.callcenter.dialog

import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.base.ui.BaseDialog
import com.app.callcenter.adapter.SimCardAdapter
import com.app.callcenter.bean.SimInfo
import com.app.callcenter.databinding.DialogSimCardBinding
import ext.click

/**
 * 双卡选择弹窗
 */
 class SimCardDialog : BaseDialog<DialogSimCardBinding>() {
    /** 手机号 */
    private val phone: String? by lazy { arguments?.getString("phone") }

    /** 双卡信息列表 */
    private val simCards: ArrayList<SimInfo>? by lazy {
        // The safe cast yields null when the key is absent or holds another type.
        arguments?.getSerializable("simCards") as? ArrayList<SimInfo>
    }

    /** SIM卡适配器 */
    private val adapter by lazy { SimCardAdapter() }

    /** 选中SIM卡回调 */
    private var chooseListener: ((SimInfo) -> Unit)? = null

    /** 取消回调 */
    private var cancelListener: (() -> Unit)? = null

    override val widthRatio: Float get() = 0.9f

    override val gravity: Int get() = Gravity.BOTTOM

    override fun onViewBound(viewBinding: DialogSimCardBinding): Unit = with(viewBinding) {
        // 列表点击
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { chooseListener?.invoke(it) }
            // The dialog dismisses even when getItem returns null and no SimInfo is reported.
            dismissSafely()
        }

        // 取消
        cancelText.click {
            cancelListener?.invoke()
            // The cancel listener is called only from this button, not from other ways of closing
            // the dialog.
            dismissSafely()
        }
    }

    override fun onViewReady(viewBinding: DialogSimCardBinding): Unit = with(viewBinding) {
        phoneText.text = "呼叫 $phone"

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // A null list is shown as an empty list, leaving only the header and the cancel button.
        adapter.submitList(simCards ?: arrayListOf())
    }

    /**
     * 设置选中SIM卡回调
     * @param listener 回调：选中的SIM信息
     */
    fun setChooseListener(listener: ((SimInfo) -> Unit)?) = apply {
        this.chooseListener = listener
    }

    /**
     * 设置取消回调
     * @param listener 取消回调
     */
    fun setCancelListener(listener: (() -> Unit)?) = apply {
        this.cancelListener = listener
    }

    companion object {
        /**
         * 创建弹窗
         * @param phone 手机号
         * @param simCards 双卡信息列表
         */
        fun newInstance(phone: String?, simCards: ArrayList<SimInfo>?) = SimCardDialog().apply {
            arguments = Bundle().apply {
                if (phone != null) {
                    putString("phone", phone)
                }
                // The list is stored only when non-null, matching the nullable read in simCards.
                simCards?.let { putSerializable("simCards", it) }
            }
        }
    }
}
