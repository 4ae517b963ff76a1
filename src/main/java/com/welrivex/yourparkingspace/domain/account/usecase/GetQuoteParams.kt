/*
 * Holds the inputs for a quote request; end may be null and seasonPlan defaults to null.
 */
package com.welrivex.yourparkingspace.domain.account.usecase

import java.util.Date

data class GetQuoteParams(
    val monthly: Boolean,
    val spaceId: Long,
    val start: Date,
    val end: Date?,
    val seasonPlan: String? = null
)
