/*
 * Edits a list of child-table records one at a time: the current record is shown in a
 * TableFragment, and the user can page through records, add, copy, delete and submit. dataList and
 * currentIndex are the shared state. Paging, adding, copying and submitting first run
 * checkAndSave, which writes the fragment's filled columns into dataList[currentIndex]. Each
 * action then moves currentIndex and calls updateNavigation, which loads the new current record
 * into the fragment. Submitting, or deleting the only record, calls finishWithResult, which posts
 * the list and the deleted ids as an event and closes the page; createType 2 hides the editing
 * buttons and skips saving.
 */
package com.app.pass

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.app.base.databinding.BaseTitleBarBinding
import com.app.base.ui.CommonBaseActivity
import com.app.common.dialog.NoticeDialog
import com.app.pass.bean.ChildTableDetailEvent
import com.app.pass.bean.TableColumn
import com.app.pass.bean.TableContainer
import com.app.pass.databinding.ActivityChildTableEditBinding
import com.app.pass.net.PassViewModel
import ext.appendColored
import com.app.base.ext.getStringValue
import ext.nullToEmpty
import ext.setOnSingleClickListener
import ext.setRichText
import app.asset.EventBusUtils
import app.asset.ToastUtils2

class ChildTableEditActivity : CommonBaseActivity<PassViewModel, ActivityChildTableEditBinding>() {
    override val viewModel: PassViewModel by viewModels()

    private val createType by lazy { intent?.getIntExtra("createType", 0) ?: 0 }
    private val tableColumn by lazy { intent?.getSerializableExtra("tableColumn") as? TableColumn }
    /**
     * The list read from the intent is edited in place by every action and is the one posted back
     * in finishWithResult.
     */
    private val dataList by lazy { intent?.getSerializableExtra("dataList") as? ArrayList<HashMap<String, Any?>> ?: arrayListOf() }
    private var currentIndex: Int = 0
    /**
     * Collects the non-empty ids of deleted records, so the receiver of the result can tell which
     * stored records were removed; a duplicate id is kept only once.
     */
    private val deletedIds = HashSet<String>()
    private var tableFragment: TableFragment? = null


    companion object {
        /** 启动编辑页 */
        fun start(context: Context, index: Int?, tableColumn: TableColumn, createType: Int, dataList: ArrayList<HashMap<String, Any?>>) {
            val intent = Intent(context, ChildTableEditActivity::class.java).apply {
                // A null index puts no extra, so onViewReady reads the default -1 and starts on a
                // new blank record.
                index?.let { putExtra("index", it) }
                putExtra("tableColumn", tableColumn)
                putExtra("dataList", dataList)
                putExtra("createType", createType)
            }
            context.startActivity(intent)
        }
    }

    override val titleText: String = ""

    /** ---------------- 初始化数据和UI ---------------- */
    override fun onViewReady(viewBinding: ActivityChildTableEditBinding): Unit = with(viewBinding) {
        bottomLayout.visibility = if (createType != 2) View.VISIBLE else View.GONE
        titleBarBinding?.titleText?.text = tableColumn?.title.nullToEmpty()  // 直接设置标题

        // 初始化 TableFragment
        val tableContainer = TableContainer().apply { tableColumn?.let { modules = arrayListOf(it) } }
        tableFragment = TableFragment.createWithContainers(arrayListOf(tableContainer), createType)
        tableFragment?.let { supportFragmentManager.beginTransaction().add(R.id.frameLayout, it).commit() }

        tableFragment?.setOnEngineReady { updateNavigation() }

        // 初始化当前索引和数据
        val index = intent?.getIntExtra("index", -1)
        // With no valid index a blank record is appended and selected, e.g. a list of 2 becomes 3
        // with currentIndex 2.
        if (index != null && index >= 0) currentIndex = index
        else {
            dataList.add(hashMapOf())
            currentIndex = dataList.size - 1
        }

        // 底部按钮控制（createType 为 2 时隐藏编辑按钮）
        val isSearch = (createType == 2)
        deleteText.visibility = if (isSearch) View.GONE else View.VISIBLE
        addNewText.visibility = if (isSearch) View.GONE else View.VISIBLE
        copyText.visibility = if (isSearch) View.GONE else View.VISIBLE
        submitText.visibility = if (isSearch) View.GONE else View.VISIBLE

    }

    /** ---------------- 点击事件设置 ---------------- */
    override fun onViewBound(viewBinding: ActivityChildTableEditBinding): Unit = with(viewBinding) {

        lastText.setOnSingleClickListener {
            checkAndSave {
                // On the first record the save still happens but the index does not move.
                if (currentIndex == 0) return@checkAndSave
                currentIndex--
                updateNavigation()
            }
        }

        nextText.setOnSingleClickListener {
            checkAndSave {
                if (currentIndex == dataList.size - 1) return@checkAndSave
                currentIndex++
                updateNavigation()
            }
        }

        deleteText.setOnSingleClickListener {
            NoticeDialog.createDefault()
                .onConfirm {
                    // Only records that already carry an id are remembered as deleted; unsaved
                    // blank or copied records are simply dropped.
                    val id = dataList[currentIndex].getStringValue("id")
                    if (id.isNotEmpty()) deletedIds.add(id)
                    // Deleting the only record ends the page at once and returns an empty list,
                    // since there would be no record left to show.
                    if (dataList.size == 1) {
                        dataList.clear()
                        finishWithResult()
                    } else {
                        dataList.removeAt(currentIndex)
                        // When the last record was removed, the index steps back one: size 3 at
                        // index 2, after removal size 2, so index becomes 1.
                        if (currentIndex == dataList.size) currentIndex--
                        updateNavigation()
                    }
                }.show2(supportFragmentManager)
        }

        addNewText.setOnSingleClickListener {
            checkAndSave(isValidationContext = false) {
                // The blank record is inserted right after the current one rather than at the end,
                // and then becomes current.
                dataList.add(currentIndex + 1, HashMap())
                currentIndex++
                updateNavigation()
            }
        }

        copyText.setOnSingleClickListener {
            checkAndSave(isValidationContext = false) {
                // The copy is a new map without the record's id, so it is submitted as a new
                // record, as one added with 新增 is.
                dataList.add(currentIndex + 1, HashMap(dataList[currentIndex]).apply { remove("id") })
                currentIndex++
                updateNavigation()
            }
        }

        submitText.setOnSingleClickListener {
            checkAndSave(isValidationContext = false) {
                finishWithResult()
            }
        }
    }

    /** ---------------- 更新上一步/下一步按钮和子表索引 ---------------- */
    private fun updateNavigation() {
        // Hides "previous" on the first record and "next" on the last; with a single record both
        // are hidden.
        val binding = this.binding
        binding.lastText.visibility = if (currentIndex != 0) View.VISIBLE else View.GONE
        binding.nextText.visibility = if (currentIndex == dataList.size - 1) View.GONE else View.VISIBLE

        val total = dataList.size
        val currentData = dataList[currentIndex]
        tableFragment?.applyHistoryData(currentData)

        // Shows a 1-based position, e.g. index 1 of 3 records gives "2/3".
        binding.countText.setRichText(StringBuilder().appendColored((currentIndex + 1).toString(), "#333333").appendColored("/$total", "#666666").toString())
    }

    /**
     * 将 groups[0].columns 中的数据保存到当前子表记录
     */
    private fun checkAndSave(isValidationContext: Boolean = true, onSuccess: () -> Unit) {
        // Search mode (createType 2) never writes the form back, so records only change in editing
        // modes.
        if (createType == 2) {
            onSuccess()
            return
        }

        // 基础验证：engine 是否就绪
        val engineReady = tableFragment?.isEngineValid() == true
        // When the engine is not valid, the action is dropped silently and onSuccess is not
        // called.
        if (!engineReady) return

        // 获取数据
        val submitBean = tableFragment?.getSubmitBean()
        val module = submitBean?.groups?.firstOrNull()
        val columns = module?.columns

        // 业务规则：非验证上下文且无数据 -> 提示并返回
        if (columns.isNullOrEmpty() && !isValidationContext) {
            ToastUtils2.show("当前表单没有输入任何数据")
            return
        }

        // 组装数据
        val map = hashMapOf<String, Any?>().apply {
            // Columns whose value is null or empty are left out, so the saved map holds only
            // filled fields keyed by fieldCode.
            columns?.forEach { col -> col.value?.takeIf { it.isNotEmpty() }?.let { put(col.fieldCode, it) } }
        }

        // The stored record's id is carried over, because the form's columns do not include it; a
        // record with no id gets the value getStringValue returns for "id".
        map["id"] = dataList[currentIndex].getStringValue("id")
        dataList[currentIndex] = map

        // 验证通过后的回调
        onSuccess.invoke()
    }

    /** ---------------- 提交返回 ---------------- */
    private fun finishWithResult() {
        // The pair holds the live list and set, so it reflects every edit made up to this call.
        val result = Pair(dataList, deletedIds) // 每次都是当前最新数据
        EventBusUtils.post(ChildTableDetailEvent(tableColumn?.id.nullToEmpty(), result))
        finish()
    }

    private var titleBarBinding: BaseTitleBarBinding? = null
    override fun onTitleBarCreated(titleBarBinding: BaseTitleBarBinding) {
        this.titleBarBinding = titleBarBinding
    }
    override fun observeViewModel(viewModel: PassViewModel) {}
}
