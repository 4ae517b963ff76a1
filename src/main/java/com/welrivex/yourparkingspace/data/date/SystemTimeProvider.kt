/*
 * Gives the wall-clock time in epoch milliseconds and holds unit constants, e.g. MILLI_PER_HOUR =
 * 1000*60*60 = 3,600,000.
 */
package com.welrivex.yourparkingspace.data.date

import com.welrivex.yourparkingspace.auth.domain.TimeProvider

class SystemTimeProvider : TimeProvider {
    companion object {
        const val HOURS_PER_DAY = 24
        const val MILLI_PER_HOUR = 1000 * 60 * 60
        const val MILLI_PER_MINUTE = 1000 * 60
    }

    override fun getCurrentTime(): Long = System.currentTimeMillis()
}
