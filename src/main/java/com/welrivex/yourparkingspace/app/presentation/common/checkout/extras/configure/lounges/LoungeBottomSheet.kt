/*
 * One-shot screen events for the lounge flow: open a sheet of a given type, add to booking,
 * cancel, or pick an arrival date starting from the current time.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges

import java.util.Date

sealed class LoungeBottomSheet {
    class OpenBottomSheet(
        val loungeBottomSheetType: LoungeBottomSheetType
    ) : LoungeBottomSheet()

    data object AddToBooking : LoungeBottomSheet()

    data object CancelConfiguration : LoungeBottomSheet()

    class PickArrivalDate(val currentLoungeArrivalTime: Date) : LoungeBottomSheet()
}
