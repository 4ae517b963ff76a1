/*
 * Orders short-term sessions by ascending start.time, so a session that starts earlier sorts
 * before a later one.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession

val shortTermSessionStartComparator = Comparator<ShortTermSession> { s1, s2 -> s1.start.time.compareTo(s2.start.time) }
