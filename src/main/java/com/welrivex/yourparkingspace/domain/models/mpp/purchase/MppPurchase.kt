/*
 * Purchase record with start and end dates, vrm, location, quote id, and an integer amount charged
 * whose currency and locale are plain strings.
 */
package com.welrivex.yourparkingspace.domain.models.mpp.purchase

import com.welrivex.yourparkingspace.domain.models.mpp.common.MppLocation
import java.util.Date

data class MppPurchase(
    val id: String,
    val startDate: Date,
    val endDate: Date,
    val vrm: String,
    val location: MppLocation,
    val quoteId: String,
    val amountCharged: Int,
    val currency: String,
    val locale: String,
)
