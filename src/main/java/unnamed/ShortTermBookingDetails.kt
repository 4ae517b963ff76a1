/*
 * Renders a booking confirmation card: one start-to-end row per booking, each followed by a
 * divider, and then a footer that a vertical divider splits into two equal halves. The left half
 * shows the duration when there is exactly one booking and the booking count otherwise. The right
 * half shows a discountable price when hourly price data is present. All values come from
 * BookingConfirmationState, which supplies the bookings, the time and date formats and the locale.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.text.NumberFormat

@Composable
private fun BookingDurationDetailsRow(state: BookingConfirmationState, booking: Booking) =
    Row(
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // start must be non-null here because the !! throws otherwise, unlike DurationText, which
        // skips null times; the 0.5 weights on both items split the row evenly around the arrow.
        DetailItem(
            stringResource(Strings.booking_start),
            state.timeFormat.format(booking.start!!),
            Modifier.weight(0.5f),
            "(${formatRelativeDay(booking.start, time = state.dateFormat)})"
        )

        TimeSeparatorArrow()

        DetailItem(
            stringResource(Strings.booking_end),
            state.timeFormat.format(booking.end!!),
            Modifier.weight(0.5f),
            "(${formatRelativeDay(booking.end, time = state.dateFormat)})"
        )
    }

@Composable
private fun TotalBookingsText(count: Int) =
    DetailItem(stringResource(Strings.total_bookings), count.toString())

@Composable
private fun DurationText(booking: Booking) {
    // Renders nothing unless both times are set, which leaves the left footer cell empty.
    if (booking.start != null && booking.end != null) {
        DetailItem(stringResource(Strings.booking_duration), formatDuration(booking.start, booking.end))
    }
}

@Composable
private fun TimeSeparatorArrow() {
    // contentDescription is null, so accessibility services treat the arrow as decorative.
    Icon(
        painter = painterResource(Drawables.ic_arrow),
        contentDescription = null,
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 0.dp)
            .width(20.dp)
            .height(14.dp),
        tint = colorResource(ThemeColors.separator)
    )
}

@Composable
private fun PriceDetails(state: BookingConfirmationState, modifier: Modifier) =
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val hourlyPriceData = state.hourlyPriceData

        // Without hourly price data the price column stays empty.
        if (hourlyPriceData != null) {
            // The pre-discount total is passed with the paid amount so that a discount can be
            // shown, and both amounts are formatted as currency in the state's locale.
            DiscountablePriceText(
                amount = hourlyPriceData.amountPaidNow,
                originalAmount = hourlyPriceData.preDiscountTotal,
                isEditing = state.isEditing,
                format = NumberFormat.getCurrencyInstance(state.locale)
            )
        }
    }

@Composable
fun ShortTermBookingDetails(state: BookingConfirmationState) =
    DetailsCard {
        Column {
            state.bookings.forEach {
                BookingDurationDetailsRow(state = state, booking = it)
                // A divider follows every row, the last one included, which separates it from the
                // footer.
                ListDivider()
            }
        }

        // IntrinsicSize.Min height lets the fillMaxHeight divider match the taller cell instead of
        // stretching without bound.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min)
        ) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .weight(0.5f),
                contentAlignment = Alignment.Center
            ) {
                // With one booking, state.booking supplies the duration; with three bookings, for
                // example, the cell reads 3.
                if (state.bookings.size == 1) {
                    DurationText(booking = state.booking)
                } else {
                    TotalBookingsText(count = state.bookings.size)
                }
            }

            Divider(modifier = Modifier.fillMaxHeight().width(1.dp), color = colorResource(ThemeColors.separator))

            PriceDetails(state = state, modifier = Modifier.weight(0.5f))
        }
    }
