/*
 * Holds only the end time that an upsell offers.
 */
package com.welrivex.yourparkingspace.domain.models.quotes

import java.util.Date

data class Upsell(
    val endTime: Date
)
