/*
 * Holds a nullable message string and a nullable success flag read from JSON.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiAirportLoungeUpdateResponse(
    val message: String?,
    val success: Boolean?
)
