/*
 * Builds a ProductAdditionalInfo with sample car wash title and body text, each replaceable by a
 * named argument.
 */
package com.welrivex.yourparkingspace.mockData

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductAdditionalInfo

fun MockProductAdditionalInfo(
    title: String = "You'll never need another car wash again",
    body: String = "Our car wash will leave your car so clean you'll feel like you'll never need to wash it again",
) = ProductAdditionalInfo(
    title = title,
    body = body,
)
