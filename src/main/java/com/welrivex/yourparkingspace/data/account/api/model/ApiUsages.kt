/*
 * Usage counters in which both "current" and "limit" may be absent or null.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
class ApiUsages(
    val current: Int? = null,
    val limit: Int? = null
)
