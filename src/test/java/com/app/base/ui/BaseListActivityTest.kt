/*
 * Builds a list screen on BaseListActivity whose pages come from a static map, and records each
 * page number it is asked for. The tests check that creating the screen loads page 1, that
 * load-more asks for page 2 and appends it, and that an empty first page turns on the adapter's
 * empty state view. loadPage answers at once with showListResult, so the list updates without any
 * network.
 */
package com.app.base.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.app.base.R
import com.app.base.rv.QuickBindingAdapter
import com.app.base.vm.BaseViewModel
import com.app.common.databinding.ItemSimpleChooseBinding
import com.app.common.vm.ICommonViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Binds each string into the simple choose item, whose root is a text view.
 */
class NameAdapter : QuickBindingAdapter<String, ItemSimpleChooseBinding>() {
    override fun bindData(binding: ItemSimpleChooseBinding, data: String, position: Int) {
        binding.root.text = data
    }
}

/**
 * A plain common view model with nothing added; the screen needs one, but these tests never read
 * from it.
 */
class ListModel : ICommonViewModel()

/** A list screen whose pages come from a map: page number to the names on it. */
class NameListActivity : BaseListActivity<ListModel, String>() {
    companion object {
        /**
         * Lives in the companion object so a test can set it before Robolectric builds the
         * activity that reads it.
         */
        var pages: Map<Int, List<String>> = emptyMap()
    }

    /**
     * Every page number passed to loadPage, in call order.
     */
    val requested = mutableListOf<Int>()
    override val viewModel: ListModel by viewModels()
    override val titleText = "联系人"
    override val adapter = NameAdapter()

    override fun observeViewModel(viewModel: ListModel) {}

    /**
     * A page missing from the map answers with an empty list, which is how the empty-view test
     * gets its empty page.
     */
    override fun loadPage(page: Int) {
        requested.add(page)
        // A copy, as a response gives: load-more appends to the list page 1 handed over.
        showListResult(ArrayList(pages[page] ?: emptyList()))
    }

    /**
     * Calls the list holder's load-more the way pulling up on the refresh layout would, so the
     * next page is requested.
     */
    fun loadMore() = listHolder.onLoadMore(binding.refreshLayout)
}

@RunWith(RobolectricTestRunner::class)
class BaseListActivityTest {
    @Test
    fun loadsPageOneThenAppendsPageTwoOnLoadMore() {
        NameListActivity.pages = mapOf(1 to listOf("张三", "李四"), 2 to listOf("王五"))
        val activity = Robolectric.buildActivity(NameListActivity::class.java).setup().get()
        // Setting up the activity requests page 1 exactly once, before any load-more.
        assertEquals(listOf(1), activity.requested)
        assertEquals(listOf("张三", "李四"), activity.adapter.items)

        activity.loadMore()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2), activity.requested)
        // Page 2 is added after page 1, not swapped in for it: two names plus one give three.
        assertEquals(listOf("张三", "李四", "王五"), activity.adapter.items)
        // The list has items, so the empty state view is off.
        assertFalse(activity.adapter.isStateViewEnable)
    }

    @Test
    fun anEmptyPageShowsTheEmptyView() {
        NameListActivity.pages = emptyMap()
        val activity = Robolectric.buildActivity(NameListActivity::class.java).setup().get()
        // Runs the work queued on the main looper, which lets the empty result be shown.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.adapter.isStateViewEnable)
        val empty = activity.adapter.stateView!!.findViewById<TextView>(R.id.descText)
        assertEquals("暂无数据", empty.text.toString())
        // The state view sits in a container that the recycler view holds, so the empty text shows
        // inside the list area.
        assertEquals(activity.binding.recyclerView, (activity.adapter.stateView!!.parent as View).parent)
    }
}
