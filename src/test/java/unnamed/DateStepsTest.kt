/*
 * Checks Date extension helpers for picker steps, hour differences and day-number suffixes. The
 * dates are built in the default time zone with milliseconds zeroed, so equality checks are exact.
 */
package unnamed

import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

class DateStepsTest {
    private fun at(hour: Int, minute: Int, second: Int = 0): Date = Calendar.getInstance().apply {
        set(2030, Calendar.JANUARY, 15, hour, minute, second)
        set(Calendar.MILLISECOND, 0)
    }.time

    @Test
    fun pickerStepsRoundUpPastAndDownTo() {
        // 10:30:20 is past the 10:30 step by seconds, so rounding up goes to 10:45. 10:44:20
        // rounds down to 10:30.
        assertEquals(at(10, 45), at(10, 30, 20).roundUpToStep(15))
        assertEquals(at(11, 0), at(10, 50).roundUpToStep(30))
        assertEquals(at(10, 30), at(10, 44, 20).roundDownToStep(15))
    }

    @Test
    fun hoursBetweenCountsWholeBlocks() {
        // 1 hour 40 minutes gives 1.5, so only whole half-hour blocks are counted.
        assertEquals(1.5f, at(11, 40).hoursBetween(at(10, 0)), 0f)
        assertEquals(-1f, at(10, 0).hoursBetween(at(11, 0)), 0f)
        // With allowNeg set to false, the negative result of -1 becomes 0.
        assertEquals(0f, at(10, 0).hoursBetween(at(11, 0), allowNeg = false), 0f)
    }

    @Test
    fun dayOrdinals() {
        // 11 and 13 take th even though they end in 1 and 3.
        assertEquals(listOf("st", "nd", "rd", "th", "th", "st", "nd", "th"),
            listOf(1, 2, 3, 4, 11, 21, 22, 13).map { ordinalSuffix(it) })
    }
}
