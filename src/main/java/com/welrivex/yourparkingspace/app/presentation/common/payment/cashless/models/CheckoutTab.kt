/*
 * Plain enum of four checkout tabs; unlike BookingType, not Parcelable.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models

enum class CheckoutTab {
    ParkNow,
    Hourly,
    Monthly,
    OnExit,
}
