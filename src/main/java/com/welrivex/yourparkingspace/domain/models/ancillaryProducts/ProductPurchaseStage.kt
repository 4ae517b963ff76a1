/*
 * Pairs each purchase stage, with or after parking, with its hyphenated string value.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts

enum class ProductPurchaseStage(val value: String) {
    WithParking("with-parking"),
    PostParking("post-parking")
}
