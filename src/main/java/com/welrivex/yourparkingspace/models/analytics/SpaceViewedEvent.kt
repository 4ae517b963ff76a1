package com.welrivex.yourparkingspace.models.analytics

/**
 * Analytics for viewing a space details
 */
data class SpaceViewedEvent(
    var entryPoint: String = "",
    var title: String = "",
    var locationId: Long = -1,
    var userDistance: Double = -1.0,
    var searchDistance: Double = -1.0,
    var reviewCount: Int = -1,
    var reviewScore: Double = -1.0,
    var price: Double = -1.0,
    var isAirportSpace: Boolean = false
)
