/*
 * Checks the value DateTimePickerDialog hands its callback on confirm for three display types.
 * pick shows the dialog on a bare FragmentActivity and idles the main looper so its binding
 * exists. It then sets each wheel, sets the preset slot if one is given, and clicks confirm. It
 * returns what the callback received, or null if it was never called.
 */
package com.app.common.dialog

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DateTimePickerDialogTest {
    private fun pick(displayType: Int, wheels: IntArray, slot: Int? = null): Long? {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: Long? = null
        val dialog = DateTimePickerDialog.newInstance(displayType, "时间").setCallback { picked = it }
        dialog.show(activity.supportFragmentManager, "picker")
        ShadowLooper.idleMainLooper()
        val binding = dialog.requireBinding()
        // The array position is the picker type, so the arrays below list year, month, day, hour,
        // minute and second in that order.
        wheels.forEachIndexed { type, value -> binding.dateTimePicker.getPicker(type)!!.value = value }
        slot?.let { binding.dateTimeRangePicker.value = it }
        binding.confirmText.performClick()
        return picked
    }

    /**
     * clear() zeroes every field, milliseconds included, before setting the six values in the
     * default time zone; the month is passed 1-based and shifted to Calendar's 0-based month.
     */
    private fun millis(vararg f: Int) = Calendar.getInstance().apply { clear(); set(f[0], f[1] - 1, f[2], f[3], f[4], f[5]) }.timeInMillis

    @Test
    fun returnsThePickedDateAndTime() {
        assertEquals(millis(2024, 5, 20, 8, 30, 15), pick(4, intArrayOf(2024, 5, 20, 8, 30, 15)))
    }

    @Test
    fun dateOnlyTypeDropsTheTimeAndPresetTypeUsesThePickedSlot() {
        assertEquals(millis(2024, 5, 20, 0, 0, 0), pick(2, intArrayOf(2024, 5, 20, 8, 30, 15)))
        // Slot 2 is 15:00; a 31st in a 30-day month becomes its last day.
        assertEquals(millis(2024, 6, 30, 15, 0, 0), pick(3, intArrayOf(2024, 6, 31, 8, 30, 15), 2))
    }
}
