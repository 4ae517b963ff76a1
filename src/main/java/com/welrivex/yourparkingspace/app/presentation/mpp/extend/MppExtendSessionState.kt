/*
 * Holds the immutable screen state for extending a parking session, and derives both the extra
 * charge and one combined loading flag from the constructor values.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.extend

import com.welrivex.yourparkingspace.domain.models.Currency
import java.util.Date

data class MppExtendSessionState(
    val locationId: String,
    val locationName: String,
    val siteId: String,
    val start: Date,
    val end: Date,
    val bookedDurationMins: Int,
    val paidPrice: Double,
    val selectedDurationMins: Int,
    val updatedPrice: Double,
    val maxDurationMins: Int = 8 * 60,
    val durationInterval: Int = 30,
    val loading: Boolean = false,
    val quoteLoading: Boolean = false,
    val quoteError: Boolean = false,
    val tariffLoading: Boolean = false,
    val currency: Currency?
) {
    /**
     * This is computed at construction, so copy() recomputes it; for example, updatedPrice 7.5 and
     * paidPrice 5.0 give 2.5.
     */
    val totalToPay = updatedPrice - paidPrice
    val showLoading = quoteLoading || tariffLoading || loading
}
