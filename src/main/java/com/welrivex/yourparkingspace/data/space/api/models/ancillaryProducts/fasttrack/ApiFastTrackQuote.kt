/*
 * Holds one fast-track quote as the API sends it, with snake_case JSON keys mapped by @Json, and
 * converts it to the domain FastTrackQuote. logo is the only parameter with a default value.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.fasttrack.FastTrackQuote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiFastTrackQuote(
    @Json(name = "product_code")
    val productCode: String,
    val name: String,
    val description: String,
    val logo: String? = null,
    @Json(name = "additional_information")
    val additionalInfo: String,
    @Json(name = "important_information")
    val importantInfo: String?,
    val airport: ApiAirport,
    val terminal: String?,
    val quote: ApiQuote
) {

    fun toDomain() = FastTrackQuote(
        productCode = productCode,
        name = name,
        description = description,
        logo = logo,
        additionalInfo = additionalInfo,
        importantInfo = importantInfo,
        airport = airport.toDomain(),
        terminal = terminal,
        quote = quote.toDomain()
    )

}
