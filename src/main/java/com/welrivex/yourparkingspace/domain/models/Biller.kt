package com.welrivex.yourparkingspace.domain.models

/**
 * A payment biller offered for a reservation, by display name and slug.
 */
data class Biller(
    val name: String,
    val slug: String
)
