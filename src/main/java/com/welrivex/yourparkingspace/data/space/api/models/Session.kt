/*
 * Holds a quote ID, start and end strings and product variants that default to an empty list; it
 * is Parcelable and mapped to JSON.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Session(
    @Json(name = "quote_id")
    val quoteId: Int,
    val start: String,
    val end: String,
    val products: List<ApiRequestProductVariant> = listOf()
): Parcelable
