package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack.ApiQuote
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeQuote
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only images has a default. A missing key gives an empty list, but an explicit JSON null leaves
 * it null.
 */
@JsonClass(generateAdapter = true)
class ApiAirportLoungeQuote(
    val airport: ApiLoungesAirport,
    val name: String,
    val description: String,
    val directions: String?,
    val headline: String,
    val images: List<String>? = listOf(),
    val logo: String,
    val menus: ApiMenu?,
    @Json(name = "product_code") val productCode: String,
    val quote: ApiQuote,
    @Json(name = "stay_duration") val stayDuration: Int,
    val terminal: String,
    @Json(name = "time_closing") val closingTime: String?,
    @Json(name = "time_opening") val openingTime: String?,
    @Json(name = "what_is_included") val included: ApiIncluded?,
    val accessibility: ApiAccessibility?,
    @Json(name = "need_to_know") val needToKnow: ApiNeedToKnow?
) {
    /**
     * Copies fields one to one, renaming logo to logoUrl, productCode to heProductCode and
     * included to airportLoungeIncluded; optional nested objects stay null rather than being
     * converted.
     */
    fun toDomain(): AirportLoungeQuote =
        AirportLoungeQuote(
            airport = airport.toDomain(),
            name = name,
            description = description,
            directions = directions,
            headline = headline,
            images = images,
            logoUrl = logo,
            menu = menus?.toDomain(),
            heProductCode = productCode,
            quote = quote.toDomain(),
            stayDuration = stayDuration,
            terminal = terminal,
            closingTime = closingTime,
            openingTime = openingTime,
            airportLoungeIncluded = included?.toDomain(),
            accessibility = accessibility?.toDomain(),
            needToKnow = needToKnow?.toDomain()
        )
}
