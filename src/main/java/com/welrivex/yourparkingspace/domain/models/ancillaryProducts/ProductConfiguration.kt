package com.welrivex.yourparkingspace.domain.models.ancillaryProducts

/**
 * Links are not shown on add extras for fast track, Uber ride and airport lounge configurations.
 */
fun ProductConfiguration.showLinksOnAddExtras(): Boolean = when (this) {
    is ProductConfiguration.FastTrackConfiguration,
    is ProductConfiguration.UberRideConfiguration,
    is ProductConfiguration.AirportLoungeConfiguration,
    -> false
    else -> true
}
