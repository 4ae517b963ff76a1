/*
 * Models one priced airport lounge offer as a Parcelable value and flattens it into
 * LoungeCardData, nesting the descriptive fields inside an ExtraLoungeInformation.Info.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges

import android.os.Parcelable
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.ExtraLoungeInformation
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.fasttrack.Quote
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so each nested property
 * type must itself be one Parcelize can write.
 */
@Parcelize
data class AirportLoungeQuote(
    val airport: LoungesAirport,
    val name: String,
    val description: String?,
    val directions: String?,
    val headline: String,
    val images: List<String>?,
    val logoUrl: String?,
    val menu: AirportLoungeMenu?,
    val heProductCode: String,
    val quote: Quote,
    val stayDuration: Int,
    val terminal: String,
    val closingTime: String?,
    val openingTime: String?,
    val airportLoungeIncluded: AirportLoungeIncluded?,
    val accessibility: AirportLoungeAccessibility?,
    val needToKnow: AirportNeedToKnow?
) : Parcelable {

    /**
     * Builds the card without airport or quote. headline goes into both the card and Info,
     * heProductCode becomes code, and stayDuration becomes duration. mainImage is the first image,
     * or null when images is null or empty. The gallery gets an empty list when images is null, so
     * it never holds null.
     */
    fun toLoungeCardData() : LoungeCardData = LoungeCardData(
        terminal = terminal,
        code = heProductCode,
        name = name,
        headline = headline,
        mainImage = images?.firstOrNull(),
        gallery = ExtraLoungeInformation.Gallery(images = images.orEmpty()),
        information = ExtraLoungeInformation.Info(
            headline = headline,
            description = description,
            directions = directions,
            closingTime = closingTime,
            openingTime = openingTime,
            menus = menu,
            included = airportLoungeIncluded,
            accessibility = accessibility,
            needToKnow = needToKnow,
        ),
        duration = stayDuration
    )
}
