/*
 * Renders a titled admin-support block for a booking: a title, one tappable or plain row per
 * option, then up to three action buttons. Option rows come straight from the caller's list in its
 * order. The buttons are built into a list from the three show flags and then drawn. Each button
 * is wired to the matching click lambda. Only the receipt and assistance options respond to taps.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.BookingDetailOptions

@Composable
fun AdminSupportSection(options: List<BookingDetailOptions>, showAddToCalendar: Boolean, showBookAgain: Boolean, showCancelBooking: Boolean, bookAgainButtonText: Int, modifier: Modifier = Modifier, onViewReceiptClick: () -> Unit, onGetAssistanceClick: () -> Unit, onBookSpaceAgainClick: () -> Unit, onCancelBookingClick: () -> Unit, onAddToCalendarClick: () -> Unit) {
    Column(
        modifier = modifier
    ) {
        SectionTitle(
            stringResource(Strings.adminSupportTitle),
            colorResource(Colors.sectionTitle)
        )

        Spacer(
            modifier = Modifier.height(12.dp)
        )

        // Row text uses the option's own text when it is non-null, else its string resource. Only
        // ViewReceipt and GetAssistance get a handler; every other option gets a null onClick.
        options.forEachIndexed({ _: Int, option: BookingDetailOptions ->
            IconTextRow(
                option.iconResId,
                option.text ?: stringResource(option.textResId),
                onClick = if (option is BookingDetailOptions.ViewReceipt) {
                    onViewReceiptClick
                } else {
                    if (option is BookingDetailOptions.GetAssistance) {
                        onGetAssistanceClick
                    } else {
                        null
                    }
                }
            )
        })
        // Buttons are collected in a fixed order: add to calendar, then book again, then cancel.
        // Unset flags are skipped, so an empty list draws no buttons or spacers.
        val listOfButtons: MutableList<ButtonData> = ArrayList()
        if (showAddToCalendar) {
            listOfButtons.add(
                ButtonData.AddToCalendarButtonData(onAddToCalendarClick)
            )
        }
        if (showBookAgain) {
            listOfButtons.add(
                ButtonData.BookAgainButtonData(bookAgainButtonText, onBookSpaceAgainClick)
            )
        }
        if (showCancelBooking) {
            listOfButtons.add(
                ButtonData.CancelBookingButtonData(onCancelBookingClick)
            )
        }
        // With showAddToCalendar false and showBookAgain true, book again is index 0 and gets 40dp
        // above it. Cancel would then get 16dp.
        listOfButtons.forEachIndexed({ index: Int, buttonData: ButtonData ->
            // The first button is set further apart from the options above it
            Spacer(
                modifier = Modifier.height(
                    (if (index == 0) 40.dp else 16.dp)
                )
            )
            // Text, colours and click all come from the ButtonData subtype chosen above.
            PrimaryButton(
                stringResource(buttonData.buttonText),
                textColor = colorResource(buttonData.textColor),
                backgroundColor = colorResource(buttonData.backgroundColor),
                onClick = buttonData.onClick
            )
        })
    }
}
