/*
 * Shows a booking's entry details and barrier controls as one lazy list item. Content compares the
 * booking's access code, QR code, start, end and status against the current time to decide whether
 * the PIN or QR section appears. It then shows the barrier control block whenever a BarrierControl
 * was supplied. The class keeps no state of its own and passes every callback unchanged to the
 * child composables.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl.BarrierControl
import com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl.BookingBarrierControl
import com.welrivex.yourparkingspace.app.presentation.bookings.details.composables.BookingPinAccessSection
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.booking.BookingStatus

import java.util.Date

internal class BarrierControlItem(
    private val booking: Booking,
    private val screenHorizontalPadding: Dp,
    private val onQrCodeClick: () -> Unit,
    private val barrierControl: BarrierControl?,
    private val onOpenBarrierClick: (Int) -> Unit,
    private val onOpenBarrierFinished: () -> Unit,
    private val onBarrierNotOpeningClick: (String?) -> Unit,
    private val onShowBarrierAccessDialog: () -> Unit,
) {

    @Composable
    internal fun LazyItemScope.Content() {
        // The time is read again on each recomposition, so the section only appears or disappears
        // when the item recomposes, not on a timer.
        val time = Date()

        val hasAccess = booking.access?.accessCode != null || booking.qrCode != null

        // True only when an end exists and now is before it, so a booking with a null end never
        // shows the access section.
        val endTime = booking.end?.let { time.time < it.time } == true

        // Access is shown from 15 minutes (in ms) before the booking starts
        val fifteenMinsBeforeStartTime = time.time > (booking.start.time - 900_000)

        // Example: for a booking from 10:00 to 12:00, the section shows at 09:50, but not at
        // exactly 09:45:00.000 (strict greater-than) or at exactly 12:00.
        if (hasAccess && fifteenMinsBeforeStartTime && endTime && booking.status != BookingStatus.CANCELLED) {
            // A blank but non-null QR code still satisfies hasAccess, yet it yields hasQrCode
            // false here.
            BookingPinAccessSection(
                hasQrCode = booking.qrCode.isNullOrBlank().not(),
                accessCode = booking.access?.accessCode,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(screenHorizontalPadding),
                onQrCodeClick = onQrCodeClick
            )
        }

        // Barrier controls depend only on barrierControl being present, not on the time window or
        // a cancelled status.
        if (barrierControl != null) {
            BookingBarrierControl(
                barrierControl = barrierControl,
                onOpenBarrierClick = onOpenBarrierClick,
                onOpenBarrierFinished = onOpenBarrierFinished,
                onBarrierNotOpeningClick = onBarrierNotOpeningClick,
                onShowBarrierAccessDialog = onShowBarrierAccessDialog,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(screenHorizontalPadding)
            )
        }
    }
}
