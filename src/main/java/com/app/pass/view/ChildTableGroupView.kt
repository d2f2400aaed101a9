/*
 * Builds an editable sub-table: a fixed column of serial-number cells beside a horizontally
 * scrollable group of row layouts, with one text cell per component of the table definition. The
 * caller sets rootTableContainerWidth, then calls setupColumns to build the header and choose
 * between fixed-width and weighted cells, configureMode to choose the mode, and setRowData or
 * renderRows to fill rows from maps keyed by fieldCode. Clicking a row or the add button opens
 * ChildTableEditActivity with a copy of the definition and the shared rowDataList. Edits come back
 * as a ChildTableDetailEvent, which re-renders the rows and records deleted ids, and getValues
 * turns both into ChildTableRow objects for submission. Cells whose column needs a request start
 * blank, are tracked in viewsByColumnId, and are filled later by refreshLiteralCells.
 */
package com.app.pass.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.fragment.app.FragmentActivity
import app.asset.EventBusUtils
import com.app.pass.ChildTableEditActivity
import com.app.pass.R
import com.app.pass.bean.ChildTableDetailEvent
import com.app.pass.bean.ChildTableRow
import com.app.pass.bean.ColumnDataBean
import com.app.pass.bean.Component
import com.app.pass.bean.SubmitColumn
import com.app.pass.bean.TableColumn
import com.app.pass.databinding.PassTableChildEditBinding
import com.blankj.utilcode.util.GsonUtils
import util.DensityUtils
import app.util.JsonMapUtils
import util.StringUtils
import ext.setBackgroundCompat
import ext.setBackgroundRes
import ext.setDebouncedClick
import app.pass.field.FieldBase
import app.log.LogUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ClassName: ChildTableGroupView
 * Description: 子表自定义View
 */
class ChildTableGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnScrollChangeListener {


    /**
     * 数据项字体颜色
     */
    private val mTableItemTextColor by lazy {
        Color.parseColor("#3872FF")
    }
    /**
     * 序号字体颜色
     */
    private val mTableSerialTextColor by lazy {
        Color.parseColor("#333333")
    }
    /**
     * 标题字体颜色
     */
    private val mTableTitleTextColor by lazy {
        Color.parseColor("#666666")
    }
    /**
     * Background for both the row layouts and the serial cells, so the header and the data rows
     * share one background.
     */
    private val mChildTableTitleBgColor by lazy {
        ContextCompat.getColor(context, R.color.color_child_table_title_bg)
    }
    /**
     * 数据项高度
     */
    private val itemHeight = DensityUtils.dp2pxInt(42)

    /**
     * 数据项宽度
     */
    private val itemWidth = DensityUtils.dp2pxInt(120)

    /**
     * 子表列信息
     */
    private var tableColumn: TableColumn? = null
    /**
     * 子表列信息的副本，moduleType 设为 10
     */
    private val mChildTable by lazy {
        // Serializing to JSON and parsing it back yields a separate TableColumn, so setting
        // moduleType to 10 leaves tableColumn untouched. The lazy value is computed once, on the
        // first editor open, from whatever tableColumn holds then, so setupColumns has to run
        // before that.
        tableColumn?.let {
            GsonUtils.fromJson(GsonUtils.toJson(it), TableColumn::class.java).also { copy ->
                copy.moduleType = 10
            }
        }
    }

    /**
     * Maps a column id to pairs of (cell, raw comma-separated value) for cells still waiting for
     * labels. renderRows clears it, createRowLayout fills it and refreshLiteralCells reads it.
     */
    private val viewsByColumnId = HashMap<String, ArrayList<Pair<TextView, CharSequence>>>()

    /**
     * 字面量计算数据源
     */
    var literalSources: ArrayList<FieldBase<*, *>>? = null

    /**
     * One map per row, keyed by fieldCode plus cached display text under "child_table_literal_key"
     * + fieldCode. The maps are the caller's own objects, and this same list is handed to the
     * editor activity.
     */
    private val rowDataList = ArrayList<HashMap<String, Any?>>()

    /**
     * 标记被删除的子表的数据id
     */
    private val deletedRowIds = hashSetOf<String>()

    /**
     * 获取当前子表填写的数据
     */
    fun getValues(): List<ChildTableRow> {
        // Example: rows with "id" = "a1" and with no id, plus deletedRowIds {"b2"}, give three
        // entries: a1 with columns, a null-id row with columns, and b2 marked delete.
        val rows = mutableListOf<ChildTableRow>()
        // 处理当前的行数据
        rowDataList.forEach { rowData ->
            val rowDataId = JsonMapUtils.getString(rowData, "id")
            val row = ChildTableRow()
            // An empty id becomes null, so rows added in the editor are submitted without an id.
            row.rowDataId = rowDataId.ifEmpty { null }

            val columns = mutableListOf<SubmitColumn>()
            tableColumn?.componentList?.forEach { component ->
                val fieldCode = component.columnInfo?.fieldCode ?: ""
                val fieldSerial = component.columnInfo?.fieldSerial ?: ""
                val columnId = component.columnInfo?.id ?: ""

                // Components missing a field code, serial or column id are skipped, so a submitted
                // row can have fewer columns than the header shows.
                if (fieldCode.isNotEmpty() && fieldSerial.isNotEmpty() && columnId.isNotEmpty()) {
                    val value = JsonMapUtils.getString(rowData, fieldCode)
                    columns.add(SubmitColumn(fieldCode, columnId, fieldSerial, value))
                }
            }
            row.columns = columns
            rows.add(row)
        }

        // 处理被删除的行（只添加有ID的删除标记）
        deletedRowIds.forEach { rowDataId ->
            if (rowDataId.isNotEmpty()) {
                val row = ChildTableRow()
                row.rowDataId = rowDataId
                row.delete = true  // 明确标记为删除
                rows.add(row)
            }
        }

        return rows
    }

    /**
     * Called by renderRows once per pending column, with the non-empty raw values of that column
     * from every row joined by commas.
     */
    private var valueChangeListener: ((component: Component, value: String) -> Unit)? = null

    /**
     * Has to be set before setupColumns. While it is 0 the available width is negative, so cells
     * keep their fixed width.
     */
    var rootTableContainerWidth = 0

    /**
     * Column count × itemWidth, or the available width when that is larger. It is the width of
     * every scrollable row and the scroll range used by onScrollChange.
     */
    private var totalWidth = 0
    // 模式 2 下不显示新增按钮，也不订阅事件
    private var mode = 2
    /**
     * True when all columns fit without scrolling, so cells share the row by weight. Only
     * setupColumns sets it, and nothing sets it back to false.
     */
    private var weightMode: Boolean = false
    var binding: PassTableChildEditBinding? = null

    init {
        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // view.
        binding = PassTableChildEditBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.parentScrollView?.setOnScrollChangeListener(this)
        binding?.addText?.setDebouncedClick {
            openChildTableEditor(null)
        }

        // Selected means expanded; toggleSection reads and flips this state.
        binding?.tableTitle?.isSelected = true

        binding?.tableTitle?.setDebouncedClick {
            toggleSection()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dispatchEventMessage(message: ChildTableDetailEvent) {
        // Events for other sub-tables are ignored; a null table id is compared as an empty string.
        if (message.moduleId == StringUtils.nullToEmpty(tableColumn?.id)) {
            val rows = message.data?.first
            // 处理删除ID列表
            message.data?.second?.forEach { deletedRowIds.add(it) }
            renderRows(rows)
        }
    }

    fun addScrollableView(childView: View) {
        // In weighted mode the row is exactly totalWidth wide, so the weight-1 cells split the
        // available width evenly. Otherwise the cells keep itemWidth and the row scrolls.
        if (weightMode) {
            binding?.fieldGroup?.addView(
                childView,
                LinearLayout.LayoutParams(totalWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            )
        } else {
            binding?.fieldGroup?.addView(
                childView,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            )
        }

    }

    fun addFixedView(childView: View) {
        binding?.serialGroup?.addView(childView)
    }

    /**
     * The first child of each container is the header (the blank serial cell and the title row
     * from setupColumns), so removal stops at one child to keep it.
     */
    fun clearRowViews() {
        val fieldsGroup = binding?.fieldGroup
        fieldsGroup?.let { container ->
            // 从末尾移除子 View，直到只剩下第一个子 View
            while (container.childCount > 1) {
                container.removeViewAt(container.childCount - 1)
            }
        }
        val fieldSerialGroup = binding?.serialGroup
        fieldSerialGroup?.let { container ->
            // 从末尾移除子 View，直到只剩下第一个子 View
            while (container.childCount > 1) {
                container.removeViewAt(container.childCount - 1)
            }
        }
    }

    private fun createTextCell(text: String?, isTitle: Boolean): TextView {
        val textView = TextView(context)
        // Width 0 with weight 1 against a weightSum equal to the column count gives every column
        // an equal share.
        if (weightMode){
            textView.layoutParams =
                LinearLayout.LayoutParams(0, itemHeight).apply {
                    weight = 1f
                }
        }else{
            textView.layoutParams =
                ViewGroup.LayoutParams(itemWidth, itemHeight)
        }

        textView.text = text
        textView.gravity = Gravity.CENTER
        textView.includeFontPadding = false
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        if (isTitle) {
            textView.setTextColor(mTableTitleTextColor)
        } else {
            textView.setTextColor(mTableItemTextColor)
        }
        textView.ellipsize = TextUtils.TruncateAt.MIDDLE
        textView.setMaxLines(1)
        textView.setPadding(DensityUtils.dp2px(4f).toInt(), 0, DensityUtils.dp2px(4f).toInt(), 0)
        return textView
    }

    /**
     * posi is the row index passed to the editor on click. The title row uses -1 and gets no click
     * handler.
     */
    private fun createRowLayout(posi: Int, rowData: HashMap<String, Any?>, count: Int, isTitle: Boolean): View {
        val linearLayout = LinearLayout(context)

        if (!isTitle) {
            linearLayout.setDebouncedClick {
                openChildTableEditor(posi)
            }
        }
        if (weightMode) {
            linearLayout.weightSum = (count * 1.0f)
        }
        linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        linearLayout.dividerDrawable = ContextCompat.getDrawable(context, R.drawable.pass_child_table_divider)
        linearLayout.setBackgroundColor(mChildTableTitleBgColor)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        tableColumn?.componentList?.forEach { component ->

            val textView = if (isTitle) {
                val text = component.columnInfo?.name
                createTextCell(StringUtils.nullToEmpty(text), true)
            } else {
                // 优先读取行数据中已保存/已预计算的字面量结果，没有时再临时计算并缓存；需要请求接口的字段先留空。
                val fieldCode = StringUtils.nullToEmpty(component.columnInfo?.fieldCode)
                val literalKey = "child_table_literal_key${fieldCode}"
                val savedText = JsonMapUtils.getString(rowData, literalKey)
                // The lookup order is the cached text, then a blank cell for columns that need a
                // request, then the matching FieldBase's display value, which is cached in the row
                // so the next render reuses it.
                val text = if (savedText.isBlank()) {
                    if (component.columnInfo?.needRequest() == true) {
                        ""
                    } else {
                        literalSources?.find {
                            it.component.columnInfo?.id == component.columnInfo?.id
                        }?.getDisplayValue(rowData).let { StringUtils.nullToEmpty(it) }.also {
                            rowData[literalKey] = it
                        }
                    }
                } else {
                    savedText
                }
                val content = JsonMapUtils.getString(rowData, fieldCode)

                createTextCell(text, false).also { textView ->

                    val columnId = StringUtils.nullToEmpty(component.columnInfo?.id)
                    // Only cells with a non-empty raw value are registered, and no empty lists are
                    // stored, so renderRows reports only columns that have something to resolve.
                    if (component.columnInfo?.needRequest() == true && savedText.isBlank()) {
                        val textViews = viewsByColumnId[columnId] ?: ArrayList()
                        if (content.isNotEmpty()) {
                            textViews.add(Pair(textView, content))
                        }

                        if (textViews.isNotEmpty()) {
                            viewsByColumnId[columnId] = textViews
                        }
                    }
                }
            }
            linearLayout.addView(textView)
        }
        return linearLayout
    }

    fun setRowData(rowData: List<HashMap<String, Any?>>?) {
        renderRows(rowData)
    }

    /**
     * Example: the cached raw value "1,3", with options 1→A and 3→C, sets the cell to "A, C"
     * (joinToString's default separator). If no label matches, the empty result goes through
     * orDefault with "-".
     */
    fun refreshLiteralCells(columnId: String, data: List<ColumnDataBean>?) {
        viewsByColumnId.get(columnId)?.forEach { cachedView ->
            val textView = cachedView.first
            // 按逗号拆分选项值
            val values = cachedView.second.split(",")
            val stringBuilders = mutableListOf<CharSequence>()
            values.forEach { value ->
                if (StringUtils.normalize(value).isNotEmpty()) {
                    data?.find { it.value == value }?.also {
                        if (it.label?.isNotEmpty() == true) {
                            stringBuilders.add(it.label)
                        }
                    }
                }
            }

            // Gives the field code that forms the cache key written into the rows.
            val fieldCode = tableColumn?.componentList?.find {
                it.columnInfo?.id == columnId
            }?.columnInfo?.fieldCode

            // A row is updated when any of its map values equals the rejoined raw string, such as
            // "1,3". Later renders then read this cached text instead of leaving the cell blank.
            rowDataList.forEach { rowData ->
                rowData.values.find {
                    LogUtil.log("$it           ${values.joinToString(",")}")
                    it == values.joinToString(",")
                }?.let {
                    rowData.put(
                        "child_table_literal_key${fieldCode}", StringUtils.orDefault(
                            stringBuilders.joinToString(),
                            "-"
                        )
                    )
                }
            }

            textView.text = StringUtils.orDefault(stringBuilders.joinToString(), "-")
        }
    }


    /**
     * 创建序号视图
     * title 为显示的序号，为空时不显示文字
     */
    private fun createSerialView(title: Int? = null): View {
        // A square itemHeight × itemHeight cell. The header passes no title, so its cell stays
        // empty.
        val textView = TextView(context)
        textView.gravity = Gravity.CENTER
        textView.includeFontPadding = false
        title?.let {
            textView.text = it.toString()
        }
        textView.layoutParams = ViewGroup.LayoutParams(
            itemHeight,
            itemHeight
        )
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.setBackgroundColor(mChildTableTitleBgColor)
        textView.setTextColor(mTableSerialTextColor)
        return textView
    }

    /**
     * Nothing opens unless the context is a FragmentActivity. index is null for a new row and a
     * position for an existing one.
     */
    private fun openChildTableEditor(index: Int?) {
        (context as? FragmentActivity).takeIf { atv ->
            atv?.supportFragmentManager != null
        }?.also {
            mChildTable?.let { mChildTable ->
                ChildTableEditActivity.start(
                    context,
                    index,
                    mChildTable,
                    mode,
                    rowDataList
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Uses the same condition as configureMode, so only a view that registered unregisters.
        if (mode != 2) {
            EventBusUtils.unregister(this)
        }
    }

    /**
     * Mode 2 hides the add button, skips event subscription and clears the title background. Any
     * other value shows the button, subscribes and sets the indicator background.
     */
    fun configureMode(
        index: Int,
        changeListener: ((component: Component, value: String) -> Unit)?
    ) {
        mode = index
        valueChangeListener = changeListener
        if (mode != 2) {
            EventBusUtils.register(this)
        }

        binding?.addText?.visibility = if (mode == 2) GONE else VISIBLE

        binding?.let {
            if (mode == 2) {
                it.tableTitle.setBackgroundCompat(null)
            } else {
                it.tableTitle.setBackgroundRes(R.drawable.shape_indicator_3872ff)
            }
        }
    }

    /**
     * Example at 3 px per dp: width 1080, margins 30 each, itemHeight 126 and two columns give
     * available = 1080 − 60 − 126 − 9 = 885. Since 720 < 885, totalWidth becomes 885 and weighted
     * mode turns on. With three columns, 1080 ≥ 876, so cells stay fixed and the row scrolls.
     */
    fun setupColumns(tableDef: TableColumn, literalSources: ArrayList<FieldBase<*, *>>?) {
        tableColumn = tableDef
        this.literalSources = literalSources
        val columnCount = tableDef.componentList?.size ?: 0

        totalWidth = itemWidth * columnCount

        // 视图的实际可用宽度
        val marginStart = (binding?.itemGroup?.layoutParams as? MarginLayoutParams)?.let {
            MarginLayoutParamsCompat.getMarginStart(it)
        } ?: 0

        val itemEndMargin = (binding?.itemGroup?.layoutParams as? MarginLayoutParams?)?.let {
            MarginLayoutParamsCompat.getMarginEnd(it)
        } ?: 0

        // One divider per column plus one; itemHeight is subtracted because the serial column is
        // that wide.
        val itemDivider = ((columnCount + 1) * DensityUtils.dp2px(1f)).toInt()

        val availableWidth =
            rootTableContainerWidth - marginStart - itemEndMargin - itemHeight - itemDivider
        if (availableWidth > 0 && totalWidth < availableWidth) {
            totalWidth = availableWidth
            weightMode = true
        }
        // Nothing scrolls horizontally in weighted mode, so the scroll indicator is hidden.
        binding?.indicatorDivider1?.visibility = if (weightMode) GONE else View.VISIBLE
        binding?.indicatorDivider2?.visibility = if (weightMode) GONE else View.VISIBLE
        binding?.indicatorLayout?.visibility = if (weightMode) GONE else View.VISIBLE

        // The header pair is added once here and is what clearRowViews keeps.
        addFixedView(createSerialView())
        addScrollableView(createRowLayout(-1, hashMapOf(), columnCount, true))
    }

    fun renderRows(rowData: List<HashMap<String, Any?>>?) {
        // The list is refilled with the same map objects the caller passed, so cache writes in
        // createRowLayout show up in the caller's data.
        rowDataList.clear()
        viewsByColumnId.clear()
        rowData?.forEach { rowData ->
            rowDataList.add(rowData)
        }
        clearRowViews()
        rowData?.forEachIndexed { index, row ->
            addFixedView(createSerialView(index + 1))
            val count = tableColumn?.componentList?.size ?: 0
            addScrollableView(createRowLayout(index, row, count, false))
        }
        // Runs after every row is built, so viewsByColumnId lists every column with cells still
        // waiting. Example: rows holding "1" and "3" report "1,3".
        viewsByColumnId.keys.forEach {
            tableColumn?.componentList?.find { component ->
                component.columnInfo?.id == it
            }?.also { component ->
                val columnValues = mutableListOf<CharSequence>()
                rowData?.forEach { rowValue ->
                    val fieldCode = component.columnInfo?.fieldCode
                    if (!fieldCode.isNullOrEmpty()) {
                        JsonMapUtils.getString(rowValue, fieldCode).takeIf { it.isNotEmpty() }
                            ?.let { columnValues.add(it) }
                    }
                }
                if (columnValues.isNotEmpty()) {
                    valueChangeListener?.invoke(component, columnValues.joinToString(","))
                }
            }
        }

    }

    /**
     * Collapsing hides itemGroup and expanding shows it again. line stays hidden in both cases.
     */
    fun toggleSection() {
        binding?.tableTitle?.let { button ->
            if (button.isSelected) {
                binding?.itemGroup?.visibility = GONE
                binding?.line?.visibility = GONE
            } else {
                binding?.itemGroup?.visibility = VISIBLE
                binding?.line?.visibility = GONE
            }
            button.isSelected = !button.isSelected
        }
    }

    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val layoutParams = binding?.indicatorView?.layoutParams as? MarginLayoutParams
        // Progress is scrollX over the scrollable range. Example: totalWidth 1080, viewport 720,
        // scrollX 180 gives 0.5, so the indicator margin is 360.
        val scrollProgress = scrollX * 1f / (totalWidth - (v?.width ?: 0))
        layoutParams?.marginStart = (scrollProgress * (v?.width ?: 0)).toInt()
        binding?.indicatorView?.layoutParams = layoutParams
    }

    fun setTableTitle(textStr: String?) {
        // A null or empty title goes through orDefault with "-".
        binding?.tableTitle?.text = StringUtils.orDefault(textStr, "-")
    }

    companion object

}
