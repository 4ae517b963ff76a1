/*
 * Holds a product's id and key, which Android can parcel and Moshi can convert to JSON.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ApiRequestProduct(val id: String, val key: String) : Parcelable
