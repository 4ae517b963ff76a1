/*
 * Lists one disabled entry, with zero height and an empty ad unit id, for each of the three
 * placement name keys.
 */
@file:JvmName("AdMobPlacementKt")

package com.welrivex.yourparkingspace.data.admob.models

/**
 * Order is booking details, booking list, then space details, not the enum's order.
 */
val allAdMobPlacements = listOf(
    AdMobPlacement(enabled = false, maxHeightDp = 0.0, adUnitId = "", placementName = AdMobPlacementName.BOOKING_DETAILS.key),
    AdMobPlacement(enabled = false, maxHeightDp = 0.0, adUnitId = "", placementName = AdMobPlacementName.BOOKING_LIST.key),
    AdMobPlacement(enabled = false, maxHeightDp = 0.0, adUnitId = "", placementName = AdMobPlacementName.SPACE_DETAILS.key)
)
