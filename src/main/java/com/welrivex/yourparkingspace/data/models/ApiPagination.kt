package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Page counters of a paged response's "meta". A missing key is 0.
 */
@JsonClass(generateAdapter = true)
data class ApiPagination(
    val total: Int = 0,
    val count: Int = 0,
    @Json(name = "per_page") val perPage: Int = 0,
    @Json(name = "current_page") val currentPage: Int = 0,
    @Json(name = "total_pages") val totalPages: Int = 0
) {
    val isFinalPage: Boolean
        get() = currentPage >= totalPages
}
