/*
 * Arrival data: duration as a Double plus a label, start and end times in two string forms, and
 * total amount due, all null by default.
 */
package com.welrivex.yourparkingspace.models.api

class ApiVrnArrival(
    val parkingDuration: Double? = null,
    val parkingDurationLabel: String? = null,
    val startTimeDisplay: String? = null,
    val endTimeDisplay: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val totalAmountDue: Double? = null
)
