/*
 * Data holder for one connector's type and power, plus optional status, tethering and image URL.
 */
package com.welrivex.yourparkingspace.domain.models

data class ChargePointDetailConnector(
    val type: String,
    val power: String,
    val status: String?,
    val tethered: Boolean?,
    val imageUrl: String?
)
