/*
 * Wraps a single payload of any type under a JSON "data" key.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiData<T>(
    val data: T
)
