/*
 * Renders a booking's parking details as a title, a divider, a billing schedule and at most one
 * action button, keeping no state of its own. ParkingDetailsSection picks the schedule form from
 * the booking's term. It then hands off to EditExtendBookingButtonsRow, which uses canEditBooking
 * and canExtendBooking to decide which button, if any, to show. Button taps are passed straight to
 * the caller's callbacks.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.data.database.models.ExpressUserRide
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.util.Locale

@Composable
private fun BookingButton(
    text: String,
    onClick: () -> Unit
) {
    // Full width, with a white background and the button_text colour resource for the label.
    YpsPrimaryButton(
        text = text,
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = Color.White,
        textColor = colorResource(R.color.button_text)
    )
}

@Composable
private fun EditExtendBookingButtonsRow(
    booking: Booking,
    type: BookingsListType,
    onEditClick: () -> Unit,
    onExtendClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Past bookings return before the Row is composed, so no empty row is added to the layout.
    if (type == BookingsListType.PAST) return

    val canEdit = canEditBooking(booking, type)
    val canExtend = canExtendBooking(booking, type)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Editing needs the UPCOMING list and extending needs the ACTIVE list, so at most one
        // branch can match; when neither matches, the Row stays empty.
        when {
            canEdit -> {
                BookingButton(stringResource(R.string.edit_booking), onEditClick)
            }

            canExtend -> {
                BookingButton(stringResource(R.string.extend_booking), onExtendClick)
            }

            else -> {}
        }
    }
}

@Composable
fun ParkingDetailsSection(
    booking: Booking,
    purchasedProductVariants: List<PurchasedProductVariantFull>?,
    expressUserRides: List<ExpressUserRide>,
    bookingType: BookingsListType,
    locale: Locale,
    onEditBookingClick: () -> Unit,
    onExtendBookingClick: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier
    ) {
        TitleText(
            title = stringResource(R.string.parking_details),
            color = colorResource(R.color.title_text),
            modifier = Modifier.padding(bottom = 12.dp)
        )
        YpsDivider()
        // One-off or mppBooking bookings get the plain start/end details with purchased variants
        // and express rides; every other term gets recurring payment dates.
        if (booking.term == "one-off" || booking.mppBooking) {
            BillingScheduleDetailsPlain(
                startDate = booking.start,
                endDate = booking.end,
                showFullLocalisationLink = booking.space?.address?.fullText,
                purchasedProductVariants = purchasedProductVariants,
                expressUserRides = expressUserRides,
                currencyLocale = locale
            )
        } else {
            // The due date comes from parsing nextPaymentDate with the pattern "d MMM yyyy". A
            // missing billingIntervalCount counts as 1, and a missing seasonPlan passes a null
            // plan label.
            BillingScheduleDates(
                paymentDate = booking.start,
                dueDate = booking.nextPaymentDate?.parseDate("d MMM yyyy"),
                billingIntervalCount = booking.billingIntervalCount?.toInt() ?: 1,
                showFullLocalisationLink = booking.space?.address?.fullText,
                currencyLocale = locale,
                semiMonthlyPlan = booking.seasonPlan?.let { stringResource(it.textRes) }
            )
        }
        EditExtendBookingButtonsRow(
            booking = booking,
            type = bookingType,
            onEditClick = onEditBookingClick,
            onExtendClick = onExtendBookingClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Both conditions must hold, so an editable booking shown in the ACTIVE list still returns false.
 */
private fun canEditBooking(booking: Booking, bookingType: BookingsListType) =
    booking.isEditingAllowed && bookingType == BookingsListType.UPCOMING

/**
 * Extension is offered only in the ACTIVE list; an extendable UPCOMING booking returns false.
 */
private fun canExtendBooking(booking: Booking, bookingType: BookingsListType) =
    booking.isExtendingAllowed && bookingType == BookingsListType.ACTIVE
