/*
 * Fixes a title string resource and a body string resource for each of three constants, so a
 * caller holding a constant gets both ids through titleId and textId.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.models

import unnamed.StringResources

enum class HeInformation(val titleId: Int, val textId: Int) {
    LoungePassengers(
        titleId = StringResources.loungePassengersTitle,
        textId = StringResources.loungePassengersText,
    ),
    LoungeArrivalTime(
        titleId = StringResources.loungeArrivalTimeTitle,
        textId = StringResources.loungeArrivalTimeText,
    ),
    FastTrackPassengers(
        titleId = StringResources.fastTrackPassengersTitle,
        textId = StringResources.fastTrackPassengersText,
    )
}
