/*
 * Product key, read from JSON field product_key, paired with its description text.
 */
package com.welrivex.yourparkingspace.app.presentation.park.models

import com.google.gson.annotations.SerializedName


data class ProductText(
    @SerializedName("product_key")
    val productKey: String,
    val description: String
)
