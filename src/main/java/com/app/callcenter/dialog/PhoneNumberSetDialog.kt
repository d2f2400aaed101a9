/*
 * Edits one SIM card's phone number along with a chosen blacklist and line. newInstance puts the
 * card index and an optional SimCardInfoBean into the arguments. onViewReady fills the form from
 * that bean and asks CallViewModel to load the option lists, which observeViewModel copies into
 * blackItems and lineItems for the two choice dialogs. OK checks the input and calls
 * submitCallLine; when simNumLiveData emits, the registered callback gets the value and the dialog
 * closes.
 */
package com.app.callcenter.dialog

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.app.base.ui.CommonBaseDialog
import com.app.base.vm.BaseViewModel
import com.app.callcenter.CallViewModel
import com.app.callcenter.bean.SimCardInfoBean
import com.app.callcenter.databinding.DialogPhoneNumberSetBinding
import com.app.common.bean.ChooseItem
import com.app.common.bean.StringChooseItem
import com.app.common.dialog.SimpleChooseDialog
import ext.nullToEmpty
import ext.onDebounceClick
import ext.setTextSafe
import util.Validator
import app.asset.ToastUtils2

class PhoneNumberSetDialog : CommonBaseDialog<CallViewModel, DialogPhoneNumberSetBinding>() {

    /**
     * Falls back to 1 only when arguments is null; a Bundle without the key gives 0 from getInt.
     * The value also titles the dialog, so index 2 shows "卡2".
     */
    private val index: Int by lazy { arguments?.getInt("index") ?: 1 }

    private val simCardInfo: SimCardInfoBean? by lazy { (arguments?.getSerializable("simInfo") as? SimCardInfoBean) }

    /**
     * Set from the bean in onViewReady and passed unchanged to submitCallLine; stays null when no
     * bean was given.
     */
    private var simId: String? = null

    /**
     * The current selection, set by prefill, by auto-selection or by a choice dialog, while
     * blackItems holds the options and is rebuilt on every config emission.
     */
    private var blackItem: ChooseItem<*>? = null
    private val blackItems: ArrayList<ChooseItem<*>> = arrayListOf()

    private var lineItem: ChooseItem<*>? = null
    private val lineItems: ArrayList<ChooseItem<*>> = arrayListOf()

    override val widthRatio: Float get() = 0.8f

    private val callViewModel: CallViewModel by viewModels()
    override val viewModel: CallViewModel get() = callViewModel

    override fun onViewBound(binding: DialogPhoneNumberSetBinding) {
        onDebounceClick(binding.cancelText) {
            dismissSafely()
        }
        onDebounceClick(binding.okText) {
            // Checks run in order: number, then blacklist, then line; the first failure shows a
            // toast and returns without submitting.
            val contentText = binding.contentEdit.text.toString()
            if (!Validator.isPhoneNumber(contentText)){
                ToastUtils2.showToast("手机号格式错误")
                return@onDebounceClick
            }
            val blackTemp = blackItem
            if (blackTemp == null) {
                ToastUtils2.showToast("请选择黑名单")
                return@onDebounceClick
            }
            val lineTemp = lineItem
            if (lineTemp == null) {
                ToastUtils2.showToast("请选择线路")
                return@onDebounceClick
            }
            // The ids are cast to String because every item this dialog creates is a
            // StringChooseItem built from string ids.
            callViewModel.submitCallLine(simId, index, contentText, lineTemp.content, lineTemp.id as String, blackTemp.id as String, blackTemp.content)
        }
        onDebounceClick(binding.lineText) {
            // Opens over whatever lineItems holds at tap time with nothing preselected, so it is
            // empty until the config has arrived.
            SimpleChooseDialog.newInstance(lineItems, null as StringChooseItem?).setOnChooseCallback {
                selectLine(it)
            }.show2(childFragmentManager)
        }
        onDebounceClick(binding.blackText) {
            SimpleChooseDialog.newInstance(blackItems, null as StringChooseItem?).setOnChooseCallback {
                selectBlack(it)
            }.show2(childFragmentManager)
        }
    }

    /**
     * Stores the item and updates the label together, because OK reads the stored item, not the
     * label text.
     */
    private fun selectBlack(item: ChooseItem<*>){
        blackItem = item
        requireBinding().blackText.text = item.content
    }
    private fun selectLine(item: ChooseItem<*>){
        lineItem = item
        requireBinding().lineText.text = item.content
    }

    override fun onViewReady(binding: DialogPhoneNumberSetBinding) {
        binding.dialogTitleText.text = "卡$index"

        // The load is only requested here; the option lists arrive later through the observer in
        // observeViewModel.
        callViewModel.loadPhoneNumberConfig()

        binding.contentEdit.setTextSafe(simCardInfo?.simNum.nullToEmpty())
        simId = simCardInfo?.id

        val lineId = simCardInfo?.lineId
        val lineName = simCardInfo?.lineName
        // A previous line is restored only when both id and name are non-empty; otherwise lineItem
        // stays null and OK asks for a choice.
        if (!lineName.isNullOrEmpty() && !lineId.isNullOrEmpty()){
            lineItem = StringChooseItem(lineId, lineName)
            binding.lineText.text = simCardInfo?.lineName.nullToEmpty()
        }

        val blackId = simCardInfo?.blackId
        val blackName = simCardInfo?.blackName
        if (!blackName.isNullOrEmpty() && !blackId.isNullOrEmpty()){
            blackItem = StringChooseItem(blackId, blackName)
            binding.blackText.text = simCardInfo?.blackName.nullToEmpty()
        }
    }

    override fun observeViewModel(viewModel: BaseViewModel) {
        callViewModel.phoneNumberConfigLiveData.observe(this){
            // Each emission replaces both lists, and a null config leaves them empty.
            blackItems.clear()
            it?.blackList?.forEach {
                blackItems.add(StringChooseItem(it.id, it.blackName))
            }

            lineItems.clear()
            it?.lineList?.forEach {
                lineItems.add(StringChooseItem(it.id, it.name))
            }
            // A single line that is not of type "2" is selected automatically
            if (it?.lineList?.size == 1) {
                // This can replace a line restored from the bean, since the config usually arrives
                // after onViewReady.
                val lineConfig = it?.lineList?.firstOrNull()
                if (lineConfig != null && lineConfig.lineType != "2") {
                    selectLine(StringChooseItem(lineConfig.id, lineConfig.name))
                }
            }
        }
        callViewModel.simNumLiveData.observe(this){
            // With no callback set, the dialog still dismisses.
            callback?.invoke(it)
            dismissSafely()
        }
    }

    companion object {
        /**
         * bean may be null, in which case the form starts empty and only index is used.
         */
        fun newInstance(index: Int, bean: SimCardInfoBean?): PhoneNumberSetDialog {
            val args = Bundle().apply {
                putInt("index", index)
                putSerializable("simInfo", bean)
            }
            return PhoneNumberSetDialog().apply {
                arguments = args
            }
        }
    }

    private var callback: ((String) -> Unit)? = null

    /**
     * Returns this so it can be chained after newInstance; the callback is read only when
     * simNumLiveData emits.
     */
    fun setOnNumberCallback(callback: (String) -> Unit): PhoneNumberSetDialog {
        this.callback = callback
        return this
    }


}
