/*
 * Shows a horizontally scrolling row of chosen people under a field title, plus an add control
 * whose click goes to the caller. Call bindComponent first to set up the list, then fill it with
 * updateItems or setData. Tapping an entry removes it. getSelectedPerson returns whatever the
 * adapter holds, and the row is hidden whenever that is empty.
 */
package com.app.pass.view.edit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.common.bean.StringChooseItem
import com.app.common.ui.LinearLayoutDecoration
import com.app.pass.adapter.PersonMultipleAdapter
import com.app.pass.bean.Component
import com.app.pass.databinding.PassDecorationPersonMultipleEditBinding
import app.ui.view.PassViewContract
import ext.dp
import ext.setDebouncedClick

class PersonMultipleEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PassViewContract {
    /**
     * Created on first use and shared by the list setup, the remove handler and the read-back
     * methods, so all of them see the same items.
     */
    private val adapter by lazy {
        PersonMultipleAdapter()
    }

    private var component: Component? = null

    private val binding = PassDecorationPersonMultipleEditBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        setBackgroundColor(Color.WHITE)
        setPadding(16.dp, 0, 16.dp, 0)
    }

    /**
     * Expects a List of StringChooseItem or null; any other type fails at the cast.
     */
    override fun setData(data: Any?) {
        updateItems(data as List<StringChooseItem>?)
    }

    override fun bindComponent(pre: String?, isRequired: Boolean, fieldName: String?, component: Component) {
        this.component = component
        binding.titleView.bindFieldTitle(pre, isRequired, fieldName)
        // 初始化 RecyclerView
        binding.nameRecyclerView.setupRecycler()
    }

    /**
     * Uses a horizontal, non-reversed row with 8dp spacing and attaches the shared adapter, so
     * items submitted before or after this call appear in it.
     */
    private fun RecyclerView.setupRecycler() {
        val layoutManager = LinearLayoutManager(this@PersonMultipleEditView.context, LinearLayoutManager.HORIZONTAL, false)
        this@setupRecycler.layoutManager = layoutManager
        addItemDecoration(LinearLayoutDecoration(8.dp))
        adapter = this@PersonMultipleEditView.adapter
        //点击删除
        this@PersonMultipleEditView.adapter.setOnItemClickListener { _, _, position ->
            this@PersonMultipleEditView.adapter.removeAt(position)
            this@PersonMultipleEditView.adapter.notifyDataSetChanged()
            // Hides the row once the last person is removed, the same rule updateItems applies.
            binding.nameRecyclerView.isVisible = this@PersonMultipleEditView.adapter.items.isNotEmpty()
        }
    }

    fun setOnAddClickListener(onClick: () -> Unit) {
        binding.addText.setDebouncedClick {
            onClick.invoke()
        }
    }

    /**
     * Replaces the whole list, e.g. two people show the row and an empty or null list hides it.
     */
    fun updateItems(item: List<StringChooseItem>?) {
        adapter.submitList(item)
        binding.nameRecyclerView.isVisible = this.adapter.items.isNotEmpty()
    }

    fun getSelectedPerson(): List<StringChooseItem> {
        return adapter.items
    }
}
