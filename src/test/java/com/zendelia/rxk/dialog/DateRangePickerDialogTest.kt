/*
 * Tests the date-range picker by tapping day cells on the current month's page. pager finds the
 * ViewPager inside the calendar view. tap works out a cell's centre from the month's first weekday
 * and its row count, then sends an ACTION_UP there. day builds expected timestamps in the default
 * time zone. The listener's start and end land in picked, which stays null when OK returns no
 * range.
 */
package com.zendelia.rxk.dialog

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.zendelia.rxk.view.CustomRangeMonthView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DateRangePickerDialogTest {
    private var picked: Pair<Long, Long>? = null

    private fun show(): DateRangePickerDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = DateRangePickerDialog().setListener { start, end -> picked = start to end }
        dialog.show(activity.supportFragmentManager, "range")
        ShadowLooper.idleMainLooper()
        return dialog
    }

    /**
     * Depth-first search that returns the first ViewPager in the tree, or null when there is none.
     */
    private fun pager(view: View): ViewPager? =
        view as? ViewPager ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pager(g.getChildAt(it)) } }

    /** Taps the given day of the shown (current) month. */
    private fun tap(dialog: DateRangePickerDialog, day: Int) {
        val pager = pager(dialog.requireBinding().calendarView)!!
        // The page on screen is the child whose left edge equals the pager's scroll offset; the
        // other children are neighbouring months.
        val month = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX } as CustomRangeMonthView
        // The grid is taken to start on Sunday, whose DAY_OF_WEEK is 1. For a month beginning on a
        // Wednesday (4), offset is 3, so day 10 has index 12: row 1, column 5.
        val offset = firstOfMonth().get(Calendar.DAY_OF_WEEK) - 1
        val index = offset + day - 1
        // Rows round up: 3 leading cells plus 31 days is 34, and (34 + 6) / 7 gives 5 rows.
        val rows = (offset + firstOfMonth().getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7
        val x = (index % 7 + 0.5f) * month.width / 7
        val y = (index / 7 + 0.5f) * month.height / rows
        val now = SystemClock.uptimeMillis()
        // One UP event at the cell centre, with no DOWN before it.
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * A new Calendar at the current time, moved to the 1st; the time of day is left unchanged.
     */
    private fun firstOfMonth() = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }

    /**
     * Every field from day down to millisecond is set, so the result does not depend on when the
     * test runs.
     */
    private fun day(d: Int, h: Int, m: Int, s: Int, ms: Int) = firstOfMonth().apply {
        set(Calendar.DAY_OF_MONTH, d); set(Calendar.HOUR_OF_DAY, h); set(Calendar.MINUTE, m); set(Calendar.SECOND, s); set(Calendar.MILLISECOND, ms)
    }.timeInMillis

    @Test
    fun returnsThePickedRangeFromStartToEndOfDay() {
        val dialog = show()
        tap(dialog, 10)
        tap(dialog, 12)
        dialog.requireBinding().okText.performClick()
        // Start is the first millisecond of the 10th, end the last millisecond of the 12th.
        assertEquals(day(10, 0, 0, 0, 0) to day(12, 23, 59, 59, 999), picked)
    }

    @Test
    fun withNoDayPickedOkKeepsTheDialogOpen() {
        val dialog = show()
        dialog.requireBinding().okText.performClick()
        // With no day picked, OK calls nothing and leaves the dialog added.
        assertNull(picked)
        assertTrue(dialog.isAdded)
    }

    @Test
    fun oneTappedDayIsAOneDayRange() {
        val dialog = show()
        tap(dialog, 15)
        dialog.requireBinding().okText.performClick()
        // A single tap makes both start and end fall on the same day.
        assertEquals(day(15, 0, 0, 0, 0) to day(15, 23, 59, 59, 999), picked)
    }
}
