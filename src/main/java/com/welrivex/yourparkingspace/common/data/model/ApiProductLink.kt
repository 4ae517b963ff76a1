/*
 * Holds a link and its display text from JSON and copies both unchanged into the domain
 * ProductLink.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiProductLink(
    val link: String,
    val text: String
) {

    fun toProductLink(): ProductLink {
        return ProductLink(
            link = link,
            text = text
        )
    }
}
