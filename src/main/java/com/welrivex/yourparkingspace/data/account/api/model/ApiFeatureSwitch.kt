/*
 * Data class holding one enabled flag, so instances compare by value.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiFeatureSwitch(
    val enabled: Boolean
)
