/*
 * Plain value holder for a session's duration, time span, price, currency and recent-payment flag.
 */
package com.welrivex.yourparkingspace.domain.models

import java.util.Date

class AnprSession(
        val duration: Double,
        val start: Date,
        val end: Date,
        val price: Double,
        val currency: Currency,
        val regPaidRecently: Boolean
)
