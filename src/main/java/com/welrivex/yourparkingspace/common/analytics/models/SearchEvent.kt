/*
 * Immutable analytics payload for a search in which the first four properties are required and the
 * rest are optional.
 */
package com.welrivex.yourparkingspace.common.analytics.models

import java.util.Date

data class SearchEvent @JvmOverloads constructor(
    val entryPoint: String,
    val searchTerm: String,
    val parkingType: ParkingType,
    val searchType: AnalyticSearchType,
    val searchHere: Boolean = false,
    val start: Date? = null,
    val end: Date? = null,
    val monthlyPlanType: String? = null,
    val searchTrigger: SearchTrigger? = null
)
