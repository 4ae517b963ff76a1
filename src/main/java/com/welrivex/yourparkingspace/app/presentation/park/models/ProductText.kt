package com.welrivex.yourparkingspace.app.presentation.park.models

import unnamed.JsonKey

/**
 * JSON "product_key" maps to productKey, and description keeps its own name.
 */
data class ProductText(
    @JsonKey("product_key")
    val productKey: String,
    val description: String
)
