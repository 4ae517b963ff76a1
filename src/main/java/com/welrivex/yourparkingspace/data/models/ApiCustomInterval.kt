/*
 * Carries a custom interval's duration and label from JSON and copies both unchanged into the
 * CustomInterval domain model.
 */
package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.CustomInterval
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiCustomInterval(
    val duration: Int,
    val label: String
) {

    fun toDomain() =
        CustomInterval(
            duration = duration,
            label = label
        )
}
