/*
 * Lets the user choose between the default phone call and a soft-line call, and for a soft call,
 * which SIP line to use, based on a CallWayBean that newInstance puts in the arguments.
 * onViewReady decides whether the soft option is offered and preselects the default line. Clicks
 * on the two layouts and on list items update the selection through switchCallWay. The save button
 * reads that state back from defaultSoftLayout.isSelected and from each SipLineBean's selected
 * flag, then calls the callback set by setOnConfirm. The line selection lives on the SipLineBean
 * objects that are shared by the bean's list and the adapter.
 */
package com.app.callcenter.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.base.ui.CommonBaseDialog
import com.app.base.vm.EmptyViewModel
import com.app.base.vm.BaseViewModel
import com.app.callcenter.adapter.SoftLineAdapter
import com.app.callcenter.bean.CallWayBean
import com.app.callcenter.bean.SipLineBean
import com.app.callcenter.databinding.DialogCallWayBinding
import com.chad.library.adapter4.BaseQuickAdapter
import ext.onSingleClick

/**
 * 拨打方式弹窗
 */
class CallWayDialog: CommonBaseDialog<EmptyViewModel, DialogCallWayBinding>(), BaseQuickAdapter.OnItemClickListener<SipLineBean> {

    companion object {
        fun newInstance(callType: CallWayBean): CallWayDialog {
            val dialog = CallWayDialog()
            val bundle = Bundle()
            bundle.putSerializable("callType", callType)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Read once on first access. It is null if the arguments are missing or hold another type, and
     * onViewReady then treats soft calling as unavailable.
     */
    private val callWayBean: CallWayBean? by lazy { arguments?.getSerializable("callType") as? CallWayBean }
    private var onConfirm: ((Boolean, SipLineBean?) -> Unit)? = null
    private val emptyViewModel by viewModels<EmptyViewModel>()
    private val softLineAdapter by lazy { SoftLineAdapter() }

    /**
     * Selects exactly one of the two options. True highlights phone and hides the line list; false
     * highlights soft and shows the list. Save relies on defaultSoftLayout.isSelected, so this
     * state decides the confirmed result.
     */
    private fun switchCallWay(isAuto: Boolean) {
        requireBinding().defaultPhoneLayout.isSelected = isAuto
        requireBinding().defaultPhoneText.isSelected = isAuto
        requireBinding().defaultPhoneImage.visibility = if (isAuto) View.VISIBLE else View.GONE
        requireBinding().defaultSoftLayout.isSelected = !isAuto
        requireBinding().defaultSoftText.isSelected = !isAuto
        requireBinding().defaultSoftImage.visibility = if (isAuto) View.GONE else View.VISIBLE
        requireBinding().lineRecyclerView.visibility = if (isAuto) View.GONE else View.VISIBLE
    }

    override fun onViewBound(binding: DialogCallWayBinding) {

        binding.defaultPhoneLayout.onSingleClick {
            switchCallWay(true)
        }

        binding.defaultSoftLayout.onSingleClick {
            switchCallWay(false)
        }

        binding.cancelText.onSingleClick {
            dismissSafely()
        }

        binding.saveText.onSingleClick {
            // When soft calling is not offered, the layout is GONE, so the callback gets (false,
            // null) whatever the selection flags say.
            val softLayoutVisible = requireBinding().defaultSoftLayout.visibility == View.VISIBLE
            val isSoftSelected = softLayoutVisible && requireBinding().defaultSoftLayout.isSelected
            val selectedLine = if (isSoftSelected) {
                // Null if no item is flagged, which can happen when no default line id was given
                // and the flags keep their values from the bean.
                lineAdapter().items.firstOrNull { it.selected }
            } else {
                null
            }
            onConfirm?.invoke(isSoftSelected, selectedLine)
            dismissSafely()
        }

    }

    override fun observeViewModel(viewModel: BaseViewModel) { }

    override fun onViewReady(binding: DialogCallWayBinding) {

        val isSwitchOn = currentCallWay()?.seatSwitch == true
        val hasSoftSip = currentCallWay()?.organCallTypes?.contains("2") == true

        // Soft calling is offered only when seatSwitch is true and organCallTypes contains "2".
        // Otherwise phone is forced, the soft option and the list are hidden, and no adapter is
        // attached.
        if (!isSwitchOn || !hasSoftSip) {
            switchCallWay(true)
            requireBinding().defaultSoftLayout.visibility = View.GONE
            requireBinding().lineRecyclerView.visibility = View.GONE
            return
        }

        requireBinding().defaultSoftLayout.visibility = View.VISIBLE
        // A staffDefaultCallType of 2 preselects soft; any other value, including null, preselects
        // phone.
        switchCallWay(currentCallWay()?.staffDefaultCallType != 2)

        binding.lineRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.lineRecyclerView.adapter = lineAdapter()

        // 加载话务线路
        val selectedId = currentCallWay()?.lineSelector?.defaultLineId
        val lineList = currentCallWay()?.lineSelector?.lineList
        // With no default id, the flags keep their values from the bean. Otherwise each line is
        // flagged only if its lineId matches.
        if (!selectedId.isNullOrEmpty() && lineList != null) {
            lineList.forEach {
                if (it.lineId == selectedId){
                    it.selected = true
                } else{
                    it.selected = false
                }
            }
        }
        lineAdapter().submitList(lineList)
        lineAdapter().setOnItemClickListener(this)

    }

    override val widthRatio: Float get() {
        return 0.75F
    }

    private fun lineAdapter(): SoftLineAdapter {
        return softLineAdapter
    }

    private fun currentCallWay(): CallWayBean? {
        return callWayBean
    }

    /**
     * Clears every flag in the bean's list, marks the tapped item, redraws the whole list, and
     * selects soft so that saving uses this line.
     */
    override fun onClick(adapter: BaseQuickAdapter<SipLineBean, *>, view: View, position: Int) {
        val currentItem = adapter.getItem(position) as SipLineBean?
        currentCallWay()?.lineSelector?.lineList?.forEach {
            it.selected = false
        }
        currentItem?.selected = true
        adapter.notifyDataSetChanged()
        switchCallWay(false) // 点击Item后切换到外呼默认方式
    }

    override val viewModel: EmptyViewModel get() {
        return emptyViewModel
    }

    /**
     * Returns this so the call can be chained after newInstance. If it is never called, save only
     * dismisses the dialog.
     */
    fun setOnConfirm(onConfirm: (useSoftCall: Boolean, selectedLine: SipLineBean?) -> Unit): CallWayDialog {
        this.onConfirm = onConfirm
        return this
    }
}
