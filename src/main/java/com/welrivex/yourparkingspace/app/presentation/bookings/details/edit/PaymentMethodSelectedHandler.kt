/*
 * Handles a chosen payment method on the booking-edit screen by taking one of three paths: a
 * cancel-ride dialog, a pay-warning dialog, or applying the method at once. The path depends on
 * the view model's state at the moment of the call.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

import unnamed.boldSpan

class PaymentMethodSelectedHandler(private val fragment: EditBookingFragment) :
    (PaymentMethod) -> Unit {

    override fun invoke(method: PaymentMethod): Unit = with(fragment) {
        // A null heading resource becomes an empty string, which skips the warning dialog and
        // applies the method directly.
        val extrasHeading = editViewModelOf().extrasHeadingRes?.let { getString(it) }.orEmpty()
        if (editViewModelOf().hasUberRidesAndChanges()) {
            val heading = getString(R.string.edit_booking_cancel_ride_heading).boldSpan()
            // Without an extras heading the subtitle stays empty, bold heading included
            val subtitle: Spanned = if (extrasHeading.isNotEmpty()) {
                // Concatenating with a Spanned piece yields a SpannedString, so the cast holds and
                // the bold span survives.
                TextUtils.concat(heading, extrasHeading) as Spanned
            } else {
                SpannableString("")
            }
            showCancelRideDialogOf(
                subtitle = subtitle,
                onCancelRide = PaymentMethodApplyAction(fragment, method),
                onKeepRide = PaymentMethodSubmitAction(fragment, method),
            )
        } else if (extrasHeading.isNotEmpty()) {
            showPayWarningDialogOf(
                title = editViewModelOf().extrasSubtitleRes,
                subtitle = extrasHeading,
            ) {
                onPaymentMethodSelectedOf(method)
            }
        } else {
            onPaymentMethodSelectedOf(method)
        }
    }
}
