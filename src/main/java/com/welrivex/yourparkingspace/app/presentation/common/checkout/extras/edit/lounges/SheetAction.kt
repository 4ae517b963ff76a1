/*
 * Closed set of sheet-level events: cancelling, showing a lounge bottom sheet of a given type,
 * opening the arrival-time editor at the current time, and a completed booking update.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.edit.lounges

import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges.LoungeBottomSheetType
import java.util.Date

sealed class SheetAction {
    data object CancelConfiguration : SheetAction()

    /**
     * A plain class rather than a data class, so two instances with the same type are not equal.
     */
    class ShowLoungeBottomSheet(val loungeBottomSheetType: LoungeBottomSheetType) :
        SheetAction()

    class ShowArrivalTimeEditor(val currentLoungeArrivalTime: Date) : SheetAction()

    data object LoungeBookingUpdated : SheetAction()
}
