/*
 * Holds the ProductText entries as a single list in data.
 */
package com.welrivex.yourparkingspace.app.presentation.park.models

data class ProductTextConfig(
    val data: List<ProductText>
)
