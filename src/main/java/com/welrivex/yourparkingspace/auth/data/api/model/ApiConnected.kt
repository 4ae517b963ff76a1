/*
 * A single connected flag read from JSON; a missing key leaves false.
 */
package com.welrivex.yourparkingspace.auth.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiConnected(

    val connected: Boolean = false

)
