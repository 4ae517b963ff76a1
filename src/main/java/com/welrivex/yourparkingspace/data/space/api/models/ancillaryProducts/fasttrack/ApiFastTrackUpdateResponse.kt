/*
 * Holds the reply to a fast-track update, where message and success may each be null.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiFastTrackUpdateResponse(
        val message: String?,
        val success: Boolean?
)
