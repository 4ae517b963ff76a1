/*
 * Holds optional lat and lng coordinates, each null when absent.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiLocation(val lat: Double? = null, val lng: Double? = null)
