/*
 * Immutable record comparing a space's original duration and price with the new all-day duration
 * and price.
 */
package com.welrivex.yourparkingspace.common.analytics.models

class AllDayUpsellEvent(
    val usedOn: AduScreen,
    val spaceId: String,
    val originalDuration: Float,
    val originalPrice: Double,
    val newDuration: Float,
    val newPrice: Double
)
