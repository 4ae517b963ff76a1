/*
 * Models the booking-detail action buttons as a sealed hierarchy, so a `when` over them can be
 * exhaustive. Each variant fixes its label and colors and supplies only a click handler.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.composables

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.welrivex.yourparkingspace.R

/**
 * textColor defaults to white, and each subclass passes its colors explicitly.
 */
sealed class AdminAndSupportButtonData(
	@StringRes open val buttonText: Int,
	@ColorRes val textColor: Int = R.color.white,
	@ColorRes val backgroundColor: Int,
	open val onClick: () -> Unit
) {
	/**
	 * The cancel button is inverted: red text on a white background.
	 */
	data class CancelBookingButtonData(
		override val onClick: () -> Unit
	) : AdminAndSupportButtonData(
		buttonText = com.welrivex.yourparkingspace.app.R.string.booking_detail_cancel_button_label,
		textColor = R.color.redE6233C,
		backgroundColor = R.color.white,
		onClick = onClick
	)

	/**
	 * This is the only variant whose label is supplied by the caller.
	 */
	data class BookAgainButtonData(
		@StringRes override val buttonText: Int,
		override val onClick: () -> Unit
	) : AdminAndSupportButtonData(
		buttonText = buttonText,
		textColor = R.color.white,
		backgroundColor = R.color.green2DC98A,
		onClick = onClick
	)

	/**
	 * It shares the green-on-white styling of book-again.
	 */
	data class AddToCalenderButtonData(
		override val onClick: () -> Unit
	) : AdminAndSupportButtonData(
		buttonText = com.welrivex.yourparkingspace.app.R.string.booking_detail_add_to_calendar,
		textColor = R.color.white,
		backgroundColor = R.color.green2DC98A,
		onClick = onClick
	)
}
