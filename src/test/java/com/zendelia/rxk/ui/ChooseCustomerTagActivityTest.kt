package com.zendelia.rxk.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.zendelia.rxk.R
import com.zendelia.rxk.TestBackend
import com.zendelia.rxk.bean.CustomerTagBean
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChooseCustomerTagActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.start()
        }
    }

    @Before
    fun fresh() = TestBackend.freshStorage()

    /** Opens the picker with the given tags preselected and hands it two tag groups as the tag list. */
    private fun launch(vararg selected: String): ChooseCustomerTagActivity {
        // Preselected ids go in under selectedTagIds; the result comes back under tagIds and
        // tagNames.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChooseCustomerTagActivity::class.java)
            .putStringArrayListExtra("selectedTagIds", arrayListOf(*selected))
        val activity = Robolectric.buildActivity(ChooseCustomerTagActivity::class.java, intent).setup().get()
        // Settling first lets the activity's own load finish, so it cannot overwrite the list the
        // test sets next.
        TestBackend.settle()
        // Each bean holds id, parent id, name, two numbers passed as given, and optional children;
        // groups have a null parent.
        activity.viewModel.customerPending.value = listOf(
            CustomerTagBean("g1", null, "意向", 1, 0, listOf(CustomerTagBean("t1", "g1", "高", 1, 0), CustomerTagBean("t2", "g1", "低", 1, 0))),
            CustomerTagBean("g2", null, "来源", 1, 0, listOf(CustomerTagBean("t3", "g2", "展会", 1, 0)))
        )
        return activity
    }

    /**
     * Names in adapter order, header rows included.
     */
    private fun shown(activity: ChooseCustomerTagActivity) = activity.adapter.items.map { it.tagName }

    @Test
    fun preselectedTagIsReturnedAndOnlySelectedHidesTheRest() {
        val activity = launch("t2")
        // Five rows: two headers and three tags. Only t2 is selected, so the count is 1.
        assertEquals(listOf("意向", "高", "低", "来源", "展会"), shown(activity))
        assertEquals("1", activity.findViewById<TextView>(R.id.countText).text.toString())

        // clickLayout switches to showing only selected tags.
        activity.findViewById<View>(R.id.clickLayout).performClick()
        // A group with no selected tag loses its header too.
        assertEquals(listOf("意向", "低"), shown(activity))

        activity.findViewById<View>(R.id.okText).performClick()
        // The result carries the selected ids and names as two parallel lists.
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(arrayListOf("t2"), result.getStringArrayListExtra("tagIds"))
        assertEquals(arrayListOf("低"), result.getStringArrayListExtra("tagNames"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun confirmingWithNothingSelectedStaysOpen() {
        val activity = launch()
        // A header row does not toggle; a tag row does, and a second tap clears it again.
        activity.onItemClick(activity.adapter.items[0], View(activity), 0)
        // Position 0 is the 意向 header and position 1 is its first tag, t1.
        val tag = activity.adapter.items[1]
        activity.onItemClick(tag, View(activity), 1)
        assertEquals("1", activity.findViewById<TextView>(R.id.countText).text.toString())
        activity.onItemClick(tag, View(activity), 1)
        assertEquals("0", activity.findViewById<TextView>(R.id.countText).text.toString())

        activity.findViewById<View>(R.id.okText).performClick()
        // Idling makes sure the toast has been shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals("请选择标签", toast.text.toString())
        // With nothing selected, the activity does not finish.
        assertFalse(activity.isFinishing)
    }
}
