/*
 * Holds a biller's name and slug as read from JSON, and maps them to a domain Biller only when
 * both are non-null, otherwise to null.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.domain.models.Biller
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiBiller(
    val name: String? = null,
    val slug: String? = null
) {
    companion object {
        fun toDomain(biller: ApiBiller): Biller? {
            return if (biller.name != null && biller.slug != null) Biller(biller.name, biller.slug)
            else null
        }
    }
}
