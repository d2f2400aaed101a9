/*
 * Edits a list of attachments. Files picked through FileChooseHelper are appended to enclosureList
 * as EnclosureBean name/path entries, shown in a RecyclerView through EnclosureAdapter, and each
 * row has its own remove action. setEnclosures or setData replace the whole list, and inputValue
 * serializes it to JSON. bindComponent must run first, because it attaches the adapter, submits
 * the list and sets the click handlers.
 */
package com.app.pass.view.edit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.common.ui.FileChooseHelper
import com.app.pass.R
import com.app.pass.adapter.EnclosureAdapter
import com.app.pass.bean.Component
import com.app.pass.bean.EnclosureBean
import com.app.pass.databinding.PassDecorationEnclosureEditBinding
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter4.BaseQuickAdapter
import ext.dp
import ext.onDebounceClick
import app.ui.view.PassViewContract

@SuppressLint("NotifyDataSetChanged")
class EnclosureEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), PassViewContract {

    private var binding = PassDecorationEnclosureEditBinding.inflate(
        LayoutInflater.from(context), this
    )
    private val adapter by lazy { EnclosureAdapter() }
    /**
     * Backing list submitted to the adapter in bindComponent; picked files and setEnclosures
     * change it in place and then notify the adapter.
     */
    private val enclosureList by lazy { arrayListOf<EnclosureBean>() }

    init {
        setBackgroundColor(Color.WHITE)
        setPadding(16.dp, 0, 16.dp, 0)
    }

    override fun setData(data: Any?) {
        // A null list clears every entry.
        setEnclosures(data as List<EnclosureBean>?)
    }

    override fun bindComponent(
        title: String?, isRequired: Boolean, value: String?, component: Component
    ) {
        binding.titleView.bindFieldTitle(title = title, visible = isRequired, tip = value)

        // Each chosen file becomes one entry appended at the end, and duplicates are not filtered
        // out.
        binding.addText.onDebounceClick {
            (context as? AppCompatActivity)?.let {
                FileChooseHelper.getFileChooseFragment(it)
                    .chooseFile(onChooseFile = {
                        it.forEach {
                            enclosureList += EnclosureBean(it.name, it.path)
                        }
                        adapter.notifyDataSetChanged()
                    })
            }
        }

        binding.enclosureRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.enclosureRecyclerView.adapter = adapter
        adapter.addOnItemChildClickListener(R.id.removeText) { a, v, p ->
            onRemoveClick(a, v, p)
        }
        adapter.submitList(enclosureList)
    }

    /**
     * Removal goes through the adapter by row position rather than through enclosureList directly.
     */
    private fun onRemoveClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        adapter.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    fun setEnclosures(list: List<EnclosureBean>?) {
        enclosureList.clear()
        if (list != null) {
            enclosureList.addAll(list)
        }
        adapter.notifyDataSetChanged()
    }

    val inputValue: String?
        get() {
            // An empty list yields null rather than an empty JSON array.
            return if (enclosureList.isNotEmpty()) {
                GsonUtils.toJson(enclosureList)
            } else null
        }
}
