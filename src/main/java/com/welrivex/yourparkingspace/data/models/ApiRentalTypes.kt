/*
 * Four rental-type flags, each false unless its key is present in the JSON.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiRentalTypes(
    val short: Boolean = false,
    val long: Boolean = false,
    val ncp: Boolean = false,
    val enquiry: Boolean = false,
)
