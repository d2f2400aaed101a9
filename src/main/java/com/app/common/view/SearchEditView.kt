/*
 * Wraps a search EditText and a clear image. Their settings come from the SearchEditView styleable
 * attributes, which are read once during init. Searches reach the single onSearch callback in
 * three ways: the keyboard search action, every text change when se_autoSearch is on, and the
 * clear image. configure supplies that callback and the clearReturnsNull choice after
 * construction, so until it runs, onSearch is null and searches go nowhere. When se_enabled is
 * false, the field takes no focus and taps go to the listener set with setOnEditViewClick.
 */
package com.app.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import com.app.common.R
import com.app.common.databinding.LayoutSearchEditBinding
import com.blankj.utilcode.util.KeyboardUtils
import ext.afterTextChanged
import ext.initInputFilters
import ext.singleClick
import ext.toSafeString

/**
 * 搜索输入框封装
 */
class SearchEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * This is initialized before the init block runs, because Kotlin runs property initializers
     * and init blocks in declaration order.
     */
    private var binding: LayoutSearchEditBinding = LayoutSearchEditBinding.inflate(LayoutInflater.from(context), this, true)

    private var onSearch: ((String?) -> Unit)? = null
    /** 当点击「清空」按钮时，是否回调 null 而非空字符串 */
    private var clearReturnsNull: Boolean = true
    private var onEditViewClick: ((View) -> Unit)? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SearchEditView)
        val maxLength = ta.getInt(R.styleable.SearchEditView_se_maxLength, 50)
        val hint = ta.getString(R.styleable.SearchEditView_se_hint)
        val enabled = ta.getBoolean(R.styleable.SearchEditView_se_enabled, true)
        val autoSearch = ta.getBoolean(R.styleable.SearchEditView_se_autoSearch, false)
        val showDelAlways = ta.getBoolean(R.styleable.SearchEditView_se_showDelAlways, false)
        ta.recycle()

        binding.searchDelImage.visibility = if(showDelAlways) VISIBLE else GONE
        binding.searchEdit.afterTextChanged {
            val text = it.trim()
            // Whitespace-only text counts as empty, so typing "  " keeps the clear image hidden
            // unless se_showDelAlways is set.
            binding.searchDelImage.visibility = if(text.isNotEmpty() || showDelAlways) VISIBLE else GONE
        }
        binding.searchEdit.initInputFilters(maxLength)
        binding.searchEdit.hint = hint.toSafeString()
        binding.searchEdit.isFocusable = enabled
        if(!enabled){
            binding.searchEdit.isCursorVisible = false
            binding.searchEdit.isFocusableInTouchMode = false
            // onEditViewClick is read at click time, so a listener set later through
            // setOnEditViewClick still receives the tap.
            binding.searchEdit.singleClick {
                onEditViewClick?.invoke(it)
            }
        }

        binding.searchEdit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchKey = v.text.toString().trim()
                onSearch?.invoke(searchKey)
                KeyboardUtils.hideSoftInput(this)
            }
            // Returns false, so the action is not reported as handled even after the trimmed key
            // has been sent.
            return@setOnEditorActionListener false
        }

        if(autoSearch){
            binding.searchEdit.afterTextChanged {
                val searchKey = it.trim()
                onSearch?.invoke(searchKey)
            }
        }

        binding.searchDelImage.singleClick {
            // Clearing also fires the afterTextChanged watchers. The image hides unless
            // se_showDelAlways is set, and with autoSearch on, onSearch first receives "" before
            // the call below.
            binding.searchEdit.setText("")
            if (clearReturnsNull) onSearch?.invoke(null) else onSearch?.invoke("")
        }
    }

    /**
     * 配置 hint / 清空回调策略 / 搜索回调
     * @param clearReturnsNull 点击清空时是否回调 null；false 回调空字符串 ""
     */
    fun configure(
        hint: String? = null,
        clearReturnsNull: Boolean = true,
        onSearch: ((String?) -> Unit)? = null
    ) {
        binding.searchEdit.hint = hint.orEmpty()
        this.onSearch = onSearch
        this.clearReturnsNull = clearReturnsNull
    }

    /** 获取 EditText */
    fun getSearchEdit(): EditText? = binding.searchEdit

    /** 获取当前搜索关键词 */
    fun getSearchKeyword(): String = binding.searchEdit.text.toSafeString()

    fun setOnEditViewClick(listener: ((View) -> Unit)?) {
        onEditViewClick = listener
    }
}
