/*
 * Tests the global customer search. search opens the activity, types a keyword and fires the IME
 * search action, settling after each step. Each test then posts results straight to searchResult,
 * one GlobalSearchBean per flow type. It checks the headers and customer rows the adapter builds,
 * the header's count text, the intent sent by the see-all link, and the empty state.
 */
package com.zendelia.rxk.ui

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.section.CustomerSectionItem
import app.section.SectionHeader
import com.app.common.bean.BasePageBean
import com.zendelia.rxk.R
import com.zendelia.rxk.TestBackend
import com.zendelia.rxk.bean.GlobalSearchBean
import com.zendelia.rxk.bean.SearchRelevanceCustomerBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomerSearchActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.start()
        }
    }

    @Before
    fun fresh() = TestBackend.freshStorage()

    /**
     * Builds a customer whose name, phone and date come from its id; flowType picks the section. A
     * one-character id keeps the phone and date well formed.
     */
    private fun customer(id: String, flowType: Int) = SearchRelevanceCustomerBean(id, "客户$id", "1380000000$id", "2024-01-0$id", flowType)

    /** Opens the search and submits a keyword from the search box, as the keyboard's search key does. */
    private fun search(keyword: String): CustomerSearchActivity {
        val activity = Robolectric.buildActivity(CustomerSearchActivity::class.java).setup().get()
        TestBackend.settle()
        val edit = activity.findViewById<EditText>(R.id.searchEdit)
        edit.setText(keyword)
        // Runs the box's editor-action listener the same way the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestBackend.settle()
        return activity
    }

    @Test
    fun sectionsFollowFlowTypeAndSeeAllOpensTheSectionWithTheKeyword() {
        val activity = search("张")
        // Each bean holds a page of customers with a total, plus a flow type. Type 0 shows two
        // customers of a total of 5, type 1 is empty, and type 2 has one customer.
        activity.viewModel.searchResult.value = listOf(
            GlobalSearchBean(BasePageBean(listOf(customer("1", 0), customer("2", 0)), 5), 0),
            GlobalSearchBean(BasePageBean(emptyList(), 0), 1),
            GlobalSearchBean(BasePageBean(listOf(customer("3", 2)), 1), 2),
        )
        val items = activity.adapter.items
        // The empty public-sea section adds no header.
        assertEquals(5, items.size)
        assertEquals(listOf("客户", "回收站客户"), items.filterIsInstance<SectionHeader>().map { it.title })
        assertEquals(listOf("1", "2", "3"), items.filterIsInstance<CustomerSectionItem>().map { it.customer.id })
        // When there are results, the adapter's state view stays off.
        assertFalse(activity.adapter.isStateViewEnable)

        val list = activity.binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        // Layout creates the view holders; position 0 is the type-0 header.
        list.layout(0, 0, 1080, 1920)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The header shows the page total, 5, not the two rows listed under it.
        assertEquals("客户（5）", header.findViewById<TextView>(R.id.titleText).text.toString())
        // See all starts SingleSearchActivity with the section's flow type and the keyword.
        header.findViewById<View>(R.id.seeAllText).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SingleSearchActivity::class.java.name, started.component!!.className)
        assertEquals(0, started.getIntExtra("type", -1))
        assertEquals("张", started.getStringExtra("searchKey"))
    }

    @Test
    fun noResultForAKeywordShowsTheEmptyText() {
        val activity = search("无此人")
        activity.viewModel.searchResult.value = emptyList()
        // An empty result list turns on the adapter's state view.
        assertTrue(activity.adapter.isStateViewEnable)
    }
}
