/*
 * Generic page wrapper holding an optional item list and optional metadata, both mutable.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPagedData<T>(
    var data: List<T>? = null,
    var meta: ApiMeta? = null
)
