/*
 * Holds an API product's optional title and required body, and flattens both to plain strings for
 * the domain.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.welrivex.yourparkingspace.data.models.ApiLanguageCodedString
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductAdditionalInfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiProductAdditionalInfo(
    val title: ApiLanguageCodedString?,
    val body: ApiLanguageCodedString
) {
    /**
     * A null title stays null, while body is always converted.
     */
    fun toDomain() = ProductAdditionalInfo(title = title?.string, body = body.string)
}
