/*
 * Returns a lambda that, applied to a LazyListScope, adds one alert item. The item derives a
 * status message from the booking and the list type, and passes it to AlertMessage together with
 * the caller's optional modal message.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.BookingAlertMessage
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.res.stringResource

/**
 * Factory for the alert message item section, consisting of [AlertMessage].
 */
fun alertMessageItem(
    booking: Booking,
    listType: BookingsListType,
    alertMessage: BookingAlertMessage?
): LazyListScope.() -> Unit {
    return {
        item {
            // Branches are checked in order and the first match wins. For example, a cancelled
            // booking shown in a past list gets the cancellation alert, not the past-booking
            // alert. When nothing matches, message is null. It is built inside the item because
            // stringResource is a composable call.
            val message = when {
                booking.isHourlyAirportSoonEntry -> BookingAlertMessage(
                    type = MessageType.SUCCESS,
                    text = stringResource(BookingStrings.hourlyAirportSoonAlert)
                )

                booking.isBookingCancelledEntry -> BookingAlertMessage(
                    type = MessageType.ERROR,
                    text = stringResource(BookingStrings.bookingCancelledAlert)
                )

                listType.isPastTypeEntry -> BookingAlertMessage(
                    type = MessageType.ERROR,
                    text = stringResource(CommonStrings.pastBookingAlert)
                )

                else -> null
            }

            AlertMessage(
                alertMessage = message,
                modalViewMessage = alertMessage
            )
        }
    }
}
