/*
 * The test checks that IdCardAgeParser.getAge adds a year only on the birthday, and counts a
 * February 29 birthday as reached on March 1 in a non-leap year.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class IdCardAgeParserTest {
    /**
     * clear() zeroes the time fields so only the date is compared, and Calendar months start at 0,
     * hence month - 1.
     */
    private fun day(year: Int, month: Int, day: Int) = Calendar.getInstance().apply { clear(); set(year, month - 1, day) }

    @Test
    fun ageTurnsOnTheBirthdayAndOnceInNonLeapYearsForLeapDays() {
        assertEquals(24, IdCardAgeParser.getAge(day(2000, 6, 15), day(2024, 6, 15)))
        assertEquals(23, IdCardAgeParser.getAge(day(2000, 6, 15), day(2024, 6, 14)))
        // Born on February 29: in 2023 the birthday falls on March 1.
        assertEquals(22, IdCardAgeParser.getAge(day(2000, 2, 29), day(2023, 2, 28)))
        assertEquals(23, IdCardAgeParser.getAge(day(2000, 2, 29), day(2023, 3, 5)))
    }
}
