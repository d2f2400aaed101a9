/*
 * Robolectric tests of CityPickerDialog's province, city and district lists. open() shows the
 * dialog in a bare FragmentActivity and returns its binding. tap() finds an item by its text in
 * one of the three lists and clicks that item's row. The checks look at what the confirm listener
 * gets, or at the city adapter's selection flags after the province changes.
 */
package com.app.pass.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.app.common.bean.StringChooseItem
import com.app.pass.databinding.PassDialogCityPickerBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CityPickerDialogTest {
    /**
     * Advancing the clock by one second lets the delayed posts of the dialog and its lists run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun PassDialogCityPickerBinding.tap(list: androidx.recyclerview.widget.RecyclerView, name: String) {
        // measure(0, 0) asks for unspecified sizes, and a 20000-pixel-tall layout gives every row
        // a view holder. Otherwise rows below the fold would have none to click.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        // The adapter's items are read through BaseQuickAdapter.getItem and taken as
        // StringChooseItem, so they can be matched by content.
        val items = list.adapter!!.let { a -> (0 until a.itemCount).map { (a as com.chad.library.adapter4.BaseQuickAdapter<*, *>).getItem(it) as StringChooseItem } }
        // A name that is not in the list gives index -1, and the !! then throws.
        list.findViewHolderForAdapterPosition(items.indexOfFirst { it.content == name })!!.itemView.performClick()
        idle()
    }

    private fun open(dialog: CityPickerDialog): PassDialogCityPickerBinding {
        dialog.show2(Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager)
        idle()
        return dialog.requireBinding()
    }

    @Test
    fun picksProvinceCityAndDistrictFromTheAreaData() {
        var picked: List<String?>? = null
        val dialog = CityPickerDialog.newInstance(1, null, null, null)
            .setOnConfirmListener { p, c, a -> picked = listOf(p.content, c?.content, a?.content) }
        with(open(dialog)) {
            tap(provinceRecyclerView, "浙江省")
            tap(cityRecyclerView, "杭州市")
            tap(areaRecyclerView, "西湖区")
            okText.performClick()
            idle()
        }
        assertEquals(listOf("浙江省", "杭州市", "西湖区"), picked)
    }

    @Test
    fun aProvinceChosenAgainShowsNoEarlierCityAsChosen() {
        with(open(CityPickerDialog.newInstance(1, null, null, null))) {
            tap(provinceRecyclerView, "浙江省")
            tap(cityRecyclerView, "杭州市")
            tap(provinceRecyclerView, "江苏省")
            tap(provinceRecyclerView, "浙江省")
            val cities = (cityRecyclerView.adapter as com.chad.library.adapter4.BaseQuickAdapter<*, *>).items
            // isNotEmpty keeps none() from passing on an empty city list.
            assertTrue(cities.isNotEmpty() && cities.none { (it as StringChooseItem).selected })
        }
    }
}
