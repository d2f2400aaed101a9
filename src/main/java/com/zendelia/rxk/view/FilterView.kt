/*
 * A horizontal strip of equally wide tabs with a title and icon each. Callers queue tabs with the
 * chainable addTab, then call buildTabs to inflate one view per queued tab and route its clicks to
 * that tab's listener. updateTab later rebinds a built child by index to show its selected state
 * and direction. clearTabs empties both the queue and the views. Calling buildTabs again without
 * clearTabs appends a second set of views.
 */
package com.zendelia.rxk.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bean.FilterTab
import com.zendelia.rxk.R
import ext.setOnClick

class FilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tabs = mutableListOf<FilterTab>()

    init {
        orientation = HORIZONTAL
    }

    fun addTab(title: String, imageRes: Int, click: OnClickListener): FilterView {
        tabs.add(FilterTab(title, imageRes, click))
        return this
    }

    fun clearTabs() {
        tabs.clear()
        removeAllViews()
    }

    /**
     * The defaults mean "keep as is": an empty title keeps the text, and imageRes ≤ 0 keeps the
     * icon. A null isAscending deselects; true or false selects and sets the icon's rotation to 0°
     * or 180°.
     */
    private fun bindTab(
        view: View,
        title: String = "",
        imageRes: Int = -1,
        isAscending: Boolean? = null
    ) {
        val textView: TextView = view.findViewById(R.id.filterTitleText)
        val imageView: ImageView = view.findViewById(R.id.filterImage)

        if (isAscending == null) {
            textView.isSelected = false
            imageView.isSelected = false
        } else {
            textView.isSelected = true
            imageView.isSelected = true
            if (isAscending) {
                imageView.rotation = 0F
            } else {
                imageView.rotation = 180F
            }
        }
        if (title.isNotEmpty()) {
            textView.text = title
        }
        if (imageRes > 0) {
            imageView.setImageResource(imageRes)
        }
    }

    fun buildTabs() {
        // With weightSum equal to the tab count and each child weighted 1, four tabs each get a
        // quarter of the width.
        weightSum = tabs.size.toFloat()
        tabs.forEach {
            // The view is inflated without a parent, so its layout params are set explicitly.
            val filterTabView = LayoutInflater.from(context).inflate(R.layout.item_filter_title, null)
            val layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT)
            layoutParams.weight = 1f
            layoutParams.gravity = Gravity.CENTER
            filterTabView.layoutParams = layoutParams
            bindTab(filterTabView, it.title(), it.imageRes())
            filterTabView.isEnabled = true
            filterTabView.setOnClick { v -> TabClickListener(it).invoke(v) }
            addView(filterTabView, layoutParams)
        }
    }

    /**
     * The index matches the order of addTab calls once buildTabs has run. For example,
     * updateTab(1, isAscending = false) selects the second tab and flips its icon, keeping its
     * title and icon.
     */
    fun updateTab(index: Int, title: String = "", imageRes: Int = -1, isAscending: Boolean? = null) {
        val view: View = getChildAt(index)
        bindTab(view, title, imageRes, isAscending)
    }

    private class TabClickListener(
        private val tab: FilterTab
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            tab.listener().onClick(view)
        }

    }
}
