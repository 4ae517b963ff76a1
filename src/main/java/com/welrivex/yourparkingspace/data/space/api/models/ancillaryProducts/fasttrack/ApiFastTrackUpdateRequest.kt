/*
 * Request body for a fast-track update, where price defaults to 0 if left out and product_data
 * must always be supplied.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiFastTrackUpdateRequest(
        val price: Int = 0,

        @Json(name = "product_data")
        val productData: ApiFastTrackUpdateProductData,
)
