/*
 * Orders short-term sessions by start time, earliest first.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession

object SessionStartComparator : Comparator<ShortTermSession> {
    override fun compare(session1: ShortTermSession, session2: ShortTermSession): Int {
        // Compares epoch milliseconds; equal starts give 0.
        return compareValues(session1.start.time, session2.start.time)
    }
}
