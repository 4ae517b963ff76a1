/*
 * Defines request payloads for purchasable add-on products as a sealed hierarchy, where each
 * subtype carries only the fields its product needs. Every subtype is Parcelable through
 * @Parcelize, so it can travel in an Android Bundle or Intent, and each has a Moshi-generated JSON
 * adapter.
 */
package com.welrivex.yourparkingspace.common.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Because the class is sealed, all subtypes are declared here, and a when over
 * ApiRequestProductData can be exhaustive without an else branch.
 */
sealed class ApiRequestProductData : Parcelable {

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class ApiUberProductData(
        @Json(name = "pick_up") val pickUpLocation: ApiLocation,
        @Json(name = "drop_off") val dropOffLocation: ApiLocation,
        @Json(name = "pick_up_time") val pickUpTime: String,
        @Json(name = "fare_id") val fareId: String,
        @Json(name = "phone_number") val phoneNumber: String,
        val product: ApiUberType
    ) : ApiRequestProductData(), Parcelable

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class FastTrack(
        @Json(name = "product_code") val productCode: String,
        val airport: ApiAirport,
        val arrival: String,
        val adults: Int,
        val children: Int,
        @Json(name = "lead_passenger") val leadPassenger: ApiLeadPassenger
    ) : ApiRequestProductData(), Parcelable

    /**
     * Beyond the FastTrack fields it adds infants and a nullable duration sent as stay_duration.
     * Moshi leaves a null duration out of the JSON unless the adapter is set to serialize nulls.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class AirportLounge(
        @Json(name = "product_code") val productCode: String,
        val airport: ApiAirport,
        val arrival: String,
        val adults: Int,
        val children: Int,
        val infants: Int,
        @Json(name = "stay_duration") val duration: Int?,
        @Json(name = "lead_passenger") val leadPassenger: ApiLeadPassenger
    ) : ApiRequestProductData(), Parcelable

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class ApiExampleProductData(val type: String) : ApiRequestProductData(), Parcelable
}
