package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.welrivex.yourparkingspace.data.models.ApiLanguageCodedString
import com.welrivex.yourparkingspace.data.space.api.models.ApiImageUrls
import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMonetaryValue
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiProductVariant(
    val key: String,

    val name: ApiLanguageCodedString,
    val description: ApiLanguageCodedString,

    val price: ApiMonetaryValue?,

    @Json(name = "price_from")
    val fromPrice: ApiMonetaryValue?,

    val status: String,

    val images: ApiImageUrls?,

    @Json(name = "selected_by_default")
    val selectedByDefault: Boolean?,
) {

    /**
     * A missing selected_by_default becomes false, while a null price, fromPrice or images stays
     * null in the result.
     */
    fun toDomain(
        productId: String,
        productName: String,
        configurable: Boolean
    ) = ProductVariant(
        productId = productId,
        productName = productName,
        key = key,
        name = name.string,
        description = description.string,
        price = price?.toDomain(),
        fromPrice = fromPrice?.toDomain(),
        status = status,
        imageUrls = images?.toDomain(),
        productConfigurable = configurable,
        selectedByDefault = selectedByDefault ?: false,
    )

}
