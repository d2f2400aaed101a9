/*
 * Renders a field label row for edit forms. bindFieldTitle fills in the title, shows or hides the
 * required marker, and shows an info icon that opens a tip popup when tapped. The binding is
 * inflated into this LinearLayout at construction, and every access to it goes through safe calls.
 */
package com.app.pass.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.app.pass.databinding.PassFieldEditTitleBinding
import popup.TipPopupWindow
import util.StringUtils
import ext.onSingleClick

class FieldEditTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: PassFieldEditTitleBinding? =
        PassFieldEditTitleBinding.inflateInto(LayoutInflater.from(context), this)

    init {
        gravity = Gravity.CENTER_VERTICAL
    }


    fun bindFieldTitle(title: String?, visible: Boolean, tip: String?) {
        // Passes "-" to StringUtils.orDefault as the fallback for a missing title.
        binding?.titleText?.text = StringUtils.orDefault(title, "-")
        binding?.requiredText?.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Both null and empty tips count as no tip, which hides the icon; a click handler is
        // attached only when a tip exists.
        val hasTip = !tip.isNullOrEmpty()
        binding?.infoImage?.visibility = if (hasTip) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The null check repeats hasTip so that tip smart-casts to a non-null String for showTip.
        if (hasTip && tip != null) {
            binding?.infoImage?.onSingleClick { showTip(it, tip) }
        }
    }

    fun showTip(view: View, tip: String) {
        TipPopupWindow(context, tip, 4000L).show(view)
    }
}
