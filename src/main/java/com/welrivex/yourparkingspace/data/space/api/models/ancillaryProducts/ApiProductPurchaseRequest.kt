/*
 * Request bodies for buying ancillary products, paid either with a stored card (card_id) or with a
 * payment token. The sealed parent takes products and authenticationResponse only as constructor
 * parameters, not properties, so the generated adapters serialize just each subclass's own fields.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.welrivex.yourparkingspace.data.space.api.models.ApiRequestProductVariant
import com.welrivex.yourparkingspace.data.space.api.models.AuthenticationResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class ApiProductPurchaseRequest(
    products: List<ApiRequestProductVariant>,
    authenticationResponse: AuthenticationResponse?
) {
    @JsonClass(generateAdapter = true)
    data class CardProductPurchaseRequest(
        var products: List<ApiRequestProductVariant>,
        @Json(name = "card_id") var cardId: Long,
        @Json(name = "authentication_response") var authenticationResponse: AuthenticationResponse? = null
    ) : ApiProductPurchaseRequest(products, authenticationResponse)

    /**
     * biller defaults to "stripe", so neither Kotlin callers nor JSON without a "biller" key have
     * to supply it.
     */
    @JsonClass(generateAdapter = true)
    data class TokenProductPurchaseRequest(
        var products: List<ApiRequestProductVariant>,
        var biller: String = "stripe",
        var token: String,
        @Json(name = "device_data") val deviceData: String? = null,
        @Json(name = "authentication_response") var authenticationResponse: AuthenticationResponse? = null
    ) : ApiProductPurchaseRequest(products, authenticationResponse)

}
