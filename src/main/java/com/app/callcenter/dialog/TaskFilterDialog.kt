/*
 * Bottom-anchored filter dialog that lets the user pick one task status, a list of staff and a
 * start and end date-time, then hands those choices to a caller-supplied callback. The caller
 * builds it through newInstance, which stores the previous choices in the arguments Bundle, and
 * onViewReady copies them back into the fields and views. The staff list comes from an activity
 * result delivered to onResultReceived, and the dates come from two chained picker dialogs. The OK
 * button reads the fields and the status selection, invokes the callback and dismisses the dialog.
 */
package com.app.callcenter.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.asset.DateUtils
import com.app.base.ui.CommonBaseDialog
import com.app.base.vm.BaseViewModel
import com.app.base.vm.EmptyViewModel
import com.app.callcenter.databinding.DialogTaskFilterBinding
import com.app.common.bean.StringChooseItem
import com.app.common.dialog.DateTimePickerDialog
import ext.click
import ext.nullToEmpty
import ext.toIntOrDefault

/**
 * 筛选任务弹窗
 */
class TaskFilterDialog :CommonBaseDialog<EmptyViewModel, DialogTaskFilterBinding>(){
    /**
     * Receives the status item (null for the all item), the staff list, and the start and end
     * text. It is set through setFilterCallback and invoked only from the OK button.
     */
    private var callback: ((StringChooseItem?, ArrayList<StringChooseItem>, String?, String?) -> Unit)? = null

    private var selectedStatusId: String? = null
    private var startTimeText: String? = null
    private var endTimeText: String? = null
    private var startMillis: Long? = null
    private var endMillis: Long? = null
    /**
     * Refilled in place, never replaced, by onViewReady and onResultReceived, and handed to the
     * callback as the same list object.
     */
    private val selectedStaffs = ArrayList<StringChooseItem>()
    companion object {
        fun newInstance(
            lastSelectedStatusId: String?,
            lastSelectedStaff: ArrayList<StringChooseItem>?,
            lastStartTime: String?,
            lastEndTime: String?
             ): TaskFilterDialog {
            val f = TaskFilterDialog()
            val args = Bundle()
            // A null status id is left out of the Bundle, so getString returns null later and no
            // status item is marked selected.
            lastSelectedStatusId?.let {
                args.putString("lastSelectedStatusId",it)
            }
            args.putSerializable("lastSelectedStaff", lastSelectedStaff)
            args.putString("lastStartTime", lastStartTime)
            args.putString("lastEndTime", lastEndTime)
            f.arguments = args
            return f
        }
    }
    // 创建ViewModel作为代理
    private val owner by lazy(LazyThreadSafetyMode.NONE) {
        this // 当前fragment本身可以作为owner和factory
    }
    /**
     * Scoped to this fragment's own store. It falls back to empty extras and the default factory
     * if owner were not a HasDefaultViewModelProviderFactory.
     */
    private val emptyViewModel: EmptyViewModel by createViewModelLazy(
        viewModelClass = EmptyViewModel::class,
        storeProducer = { owner.viewModelStore },
        extrasProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    override val viewModel: EmptyViewModel
      get() = emptyViewModel
    override val isCancelableDialog: Boolean
        get() = true

    override val isCanceledOnTouchOutside: Boolean
        get() = true
    override val gravity: Int
        get() = Gravity.BOTTOM

    override val isActivityResultEnabled: Boolean
        get() = true

    override fun observeViewModel(viewModel: BaseViewModel) {

    }

    override fun onViewBound(viewBinding: DialogTaskFilterBinding): Unit = with(viewBinding) {
      staffText.click {
          // Opens the staff chooser by class name in multi-select mode. Its result returns through
          // onResultReceived, which matches on the type extra.
          val intent = Intent().setClassName(requireContext(), "com.app.pass.ui.ChooseStaffActivity")
              .putExtra("title", "选择员工").putExtra("multiple", true)
              .putExtra("tableCode", "663e63fe4ee74fc184d38703a5ce1bf3").putExtra("useSceneType", 0)
          // The launcher is nullable, so the click does nothing when none is available.
          getActivityResultLauncher()?.launch(intent)
      }
        resetText.click {
            statusRecyclerView.selectFirstItem()
            selectedStaffs.clear()
            startTimeText = ""
            endTimeText = ""
            staffText.text = ""
            startDateText.text = ""
            endDateText.text = ""
        }
        startDateText.click {
            showStartDatePicker()
        }
        endDateText.click {
            showStartDatePicker()
        }
        okText.click {
            // When nothing is selected, selectedStatusId keeps the value restored from the
            // arguments.
            val selectedItem = statusRecyclerView.getSelectedItem()
            selectedItem?.let {
                selectedStatusId = it.id as String?
            }
            // 只有具体状态（id 大于 0）才传给回调，"全部"传 null
            val statusItem = if (selectedStatusId.toIntOrDefault() > 0) statusItems.firstOrNull { it.id == selectedStatusId } else null
            // Example: id "3" parses to 3, which is above 0, so the matching statusItems entry is
            // sent. Id "0" parses to 0, so null is sent.
            callback?.invoke(statusItem, selectedStaffs, startTimeText, endTimeText)
            dismissSafely()
        }

    }

    /**
     * The end picker opens only after a start value is chosen, and it receives that value as min.
     * Both pickers are shown on this dialog's child fragment manager under the tags start and end.
     */
    private fun showStartDatePicker() {
        DateTimePickerDialog.newInstance(4).setCallback { l ->
            startMillis = l
            val time = DateUtils.format2(l,DateUtils.FORMAT_DATE_TIME)
            startTimeText = time
            requireBinding().startDateText.setText(time)
            //结束时间始终获取开始时间之后
            DateTimePickerDialog.newInstance(4,
                min = l
            ).setCallback { l ->
                endMillis = l
                val endTime = DateUtils.format2(l,DateUtils.FORMAT_DATE_TIME)
                endTimeText = endTime
                requireBinding().endDateText.setText(endTime)
            }.showDialog(childFragmentManager, "end")
        }.showDialog(childFragmentManager, "start")
    }
    /**
     * Ids are numeric strings, and the OK handler relies on "0" for the all item parsing to a
     * value not above zero.
     */
    private val statusItems: List<StringChooseItem> by lazy {
        listOf(
            StringChooseItem("0","全部"),
            StringChooseItem("1","未开始"),
            StringChooseItem("2","进行中"),
            StringChooseItem("3","已暂停"),
            StringChooseItem("4","逾期未完成"),
            StringChooseItem("5","逾期完成"),
            StringChooseItem("6","已完成"),
        )
    }
    /**
     * Restores the previous filters from the arguments into the fields and views. Only the item
     * whose id equals the restored id is flagged selected, so a null id leaves every item
     * unflagged.
     */
    override fun onViewReady(viewBinding: DialogTaskFilterBinding): Unit = with(viewBinding) {
        statusRecyclerView.setItems(statusItems)
        selectedStatusId = arguments?.getString("lastSelectedStatusId")
        selectedStaffs.clear()
        // 确保类型正确
        val staffList = arguments?.getSerializable("lastSelectedStaff") as? ArrayList<StringChooseItem>
        // The safe cast yields null for a missing or differently typed value, which leaves the
        // staff list empty.
        staffList?.let {
            selectedStaffs.addAll(it)
        }


        startTimeText = arguments?.getString("lastStartTime")
        endTimeText = arguments?.getString("lastEndTime")
        // 设置初始选中状态
        statusItems.forEach { item ->
            item.selected = item.id == selectedStatusId
        }

        // Example: staff with content A and B display as "A,B", and an empty list displays an
        // empty string.
        staffText.text =  selectedStaffs.joinToString(",") { it.content }.nullToEmpty()
        startDateText.setText(startTimeText.nullToEmpty())
        endDateText.setText(endTimeText.nullToEmpty())

    }


    /**
     * Only an OK result whose type extra is ChooseStaffActivity changes the staff list. A missing
     * list in that result clears it, and any other result is ignored.
     */
    override fun onResultReceived(resultCode: Int?, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (data?.getStringExtra("type")) {
                "ChooseStaffActivity" -> {
                    selectedStaffs.clear()
                    val staffList = data.getSerializableExtra("selectedStaffs") as? ArrayList<StringChooseItem>
                    staffList?.let {
                        selectedStaffs.addAll(it)
                    }
                    requireBinding().staffText.text = selectedStaffs.joinToString(",") { it.content }.nullToEmpty()
                }

            }
        }
    }

    /**
     * Returns this so the call can be chained after newInstance. The callback is held only in a
     * field, not in the arguments Bundle.
     */
    fun setFilterCallback(callback: (StringChooseItem?, ArrayList<StringChooseItem>, String?, String?) -> Unit): TaskFilterDialog {
        this.callback = callback
        return this
    }

}
