/*
 * Carries a product variant with a required id and key and an optional price, product data and
 * convenience fee, read from snake_case JSON and passed between Android components as a
 * Parcelable.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import android.os.Parcelable
import com.welrivex.yourparkingspace.common.data.model.ApiRequestProductData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ApiRequestProductVariant(
    val id: String,
    val key: String,
    val price: Int? = null,
    @Json(name = "product_data")
    val productData: ApiRequestProductData? = null,
    @Json(name = "convenience_fee")
    val convenienceFee: Int? = null
): Parcelable
