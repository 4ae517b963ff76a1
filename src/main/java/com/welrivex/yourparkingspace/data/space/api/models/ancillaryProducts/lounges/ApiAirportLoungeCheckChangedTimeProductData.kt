/*
 * Model with a single required arrival string, serialised under the key "arrival".
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiAirportLoungeCheckChangedTimeProductData(
    val arrival: String,
)
