/*
 * Builds the admin-and-support part of a booking's detail screen as one Compose column: a heading
 * label, one row per booking option, then up to three action buttons. The caller decides which
 * rows appear through the options list and which buttons appear through three boolean flags, and
 * it supplies a click callback for each. The buttons are first gathered into a list of button data
 * in a fixed order, and only then drawn, so the spacing can depend on each button's position. The
 * preview functions at the end render the section with different combinations of flags.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.BookingDetailOptions
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.CashlessLabel
import com.welrivex.yourparkingspace.ui.compose.YpsListItem
import com.welrivex.yourparkingspace.ui.compose.buttons.YpsButton

/**
 * Takes the receipt and assistance callbacks for list rows, and the remaining callbacks for
 * buttons. bookAgainButtonText is a string resource id, so one button can carry different labels,
 * as the previews show.
 */
@Composable
fun AdminSupportSection(
    options: List<BookingDetailOptions>,
    showAddToCalenderButton: Boolean,
    showBookAgainButton: Boolean,
    showCancelBookingButton: Boolean,
    @StringRes bookAgainButtonText: Int,
    modifier: Modifier = Modifier,
    onViewReceiptClick: () -> Unit,
    onGetAssistanceClick: () -> Unit,
    onBookSpaceAgainClick: () -> Unit,
    onCancelBookingClick: () -> Unit,
    onAddToCalendarClick: () -> Unit,
) {
    // Children stack from the top and align to the start edge; the caller's modifier is applied
    // only to this column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CashlessLabel(
            text = stringResource(id = R.string.booking_detail_admin_and_support_label),
            textColor = colorResource(id = com.welrivex.yourparkingspace.R.color.primary101921),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Rows follow the order of options. A row shows the option's own text when it is non-null
        // and otherwise resolves its textResId. Only ViewReceipt and GetAssistance get a callback;
        // any other option type passes a null onClick. An empty list leaves only the label and its
        // 12.dp spacer.
        options.forEachIndexed { _, option ->
            YpsListItem(
                iconRes = option.iconResId,
                text = option.text ?: stringResource(option.textResId),
                onClick = when (option) {
                    is BookingDetailOptions.ViewReceipt -> onViewReceiptClick
                    is BookingDetailOptions.GetAssistance -> onGetAssistanceClick
                    else -> null
                }
            )
        }

        // The first button sits further below the list items than the buttons sit from each other
        var spaceBetweenButtons = 40.dp
        // Buttons are collected before drawing so the loop below knows which one is first. Their
        // order is always add to calendar, book again, then cancel, whatever mix of flags is set.
        val adminAndSupportButtons: MutableList<AdminAndSupportButtonData> =
            mutableListOf()

        if (showAddToCalenderButton) {
            adminAndSupportButtons.add(AdminAndSupportButtonData.AddToCalenderButtonData(onAddToCalendarClick))
        }

        if (showBookAgainButton) {
            adminAndSupportButtons.add(
                AdminAndSupportButtonData.BookAgainButtonData(
                    buttonText = bookAgainButtonText,
                    onClick = onBookSpaceAgainClick
                )
            )
        }

        if (showCancelBookingButton) {
            adminAndSupportButtons.add(AdminAndSupportButtonData.CancelBookingButtonData(onCancelBookingClick))
        }

        // No flags set means an empty list, so no spacer or button is drawn after the rows.
        adminAndSupportButtons.forEachIndexed { index, buttonData ->

            if (index != 0) {
                // The variable is declared inside the composable body, so it starts at 40.dp again
                // on every recomposition. With all three buttons, for example, the gaps are 40, 16
                // and 16 dp.
                spaceBetweenButtons = 16.dp
            }
            Spacer(modifier = Modifier.height(spaceBetweenButtons))
            // Text, text colour and background colour are resource ids held by each button data,
            // resolved here in the current composition.
            YpsButton(
                text = stringResource(id = buttonData.buttonText),
                textColor = colorResource(id = buttonData.textColor),
                backgroundColor = colorResource(id = buttonData.backgroundColor),
                onClick = buttonData.onClick,
            )
        }
    }
}

/**
 * Shows all three buttons with the book-again label.
 */
@Preview(showBackground = true)
@Composable
fun AdminSupportSectionPreview() {
    AdminSupportSection(
        options = listOf(
            BookingDetailOptions.ViewReceipt,
            BookingDetailOptions.GetAssistance,
        ),
        showAddToCalenderButton = true,
        showBookAgainButton = true,
        showCancelBookingButton = true,
        bookAgainButtonText = R.string.booking_detail_book_space_again_label,
        onViewReceiptClick = { },
        onGetAssistanceClick = { },
        onBookSpaceAgainClick = {},
        onCancelBookingClick = {},
        onAddToCalendarClick = {},
    )
}

/**
 * Same as the first preview but with the similar-spaces label, to check the alternate text on the
 * book-again button.
 */
@Preview(showBackground = true)
@Composable
fun AdminSupportSectionBookSimilarSpacesPreview() {
    AdminSupportSection(
        options = listOf(
            BookingDetailOptions.ViewReceipt,
            BookingDetailOptions.GetAssistance,
        ),
        showAddToCalenderButton = true,
        showBookAgainButton = true,
        showCancelBookingButton = true,
        bookAgainButtonText = R.string.booking_detail_similar_spaces_button_label,
        onViewReceiptClick = { },
        onGetAssistanceClick = { },
        onBookSpaceAgainClick = {},
        onCancelBookingClick = {},
        onAddToCalendarClick = {},
    )
}

/**
 * Only add-to-calendar is shown, so it alone gets the 40.dp gap.
 */
@Preview(showBackground = true)
@Composable
fun AdminSupportSectionAddToCalenderOnlyButtonPreview() {
    AdminSupportSection(
        options = listOf(
            BookingDetailOptions.ViewReceipt,
            BookingDetailOptions.GetAssistance,
        ),
        showAddToCalenderButton = true,
        showBookAgainButton = false,
        showCancelBookingButton = false,
        bookAgainButtonText = R.string.booking_detail_book_space_again_label,
        onViewReceiptClick = { },
        onGetAssistanceClick = { },
        onBookSpaceAgainClick = {},
        onCancelBookingClick = {},
        onAddToCalendarClick = {},
    )
}
/**
 * Only book-again is shown; it gets the 40.dp gap even though it is second in the fixed order.
 */
@Preview(showBackground = true)
@Composable
fun AdminSupportSectionBookAgainOnlyButtonPreview() {
    AdminSupportSection(
        options = listOf(
            BookingDetailOptions.ViewReceipt,
            BookingDetailOptions.GetAssistance,
        ),
        showAddToCalenderButton = false,
        showBookAgainButton = true,
        showCancelBookingButton = false,
        bookAgainButtonText = R.string.booking_detail_book_space_again_label,
        onViewReceiptClick = { },
        onGetAssistanceClick = { },
        onBookSpaceAgainClick = {},
        onCancelBookingClick = {},
        onAddToCalendarClick = {},
    )
}

/**
 * Only cancel is shown; as the sole button it also gets the 40.dp gap.
 */
@Preview(showBackground = true)
@Composable
fun AdminSupportSectionCancelOnlyButtonPreview() {
    AdminSupportSection(
        options = listOf(
            BookingDetailOptions.ViewReceipt,
            BookingDetailOptions.GetAssistance,
        ),
        showAddToCalenderButton = false,
        showBookAgainButton = false,
        showCancelBookingButton = true,
        bookAgainButtonText = R.string.booking_detail_book_space_again_label,
        onViewReceiptClick = { },
        onGetAssistanceClick = { },
        onBookSpaceAgainClick = {},
        onCancelBookingClick = {},
        onAddToCalendarClick = {},
    )
}
