/*
 * Pairs a quote's total and outstanding monetary values, read from JSON keys of the same names.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.quote

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMonetaryValue
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMppQuoteAmount(val total: ApiMonetaryValue, val outstanding: ApiMonetaryValue)
