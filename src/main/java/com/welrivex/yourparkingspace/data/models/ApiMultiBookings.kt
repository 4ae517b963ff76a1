/*
 * Two integer settings, allow and limit, each defaulting to zero when absent from the JSON.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiMultiBookings(val allow: Int = 0, val limit: Int = 0)
