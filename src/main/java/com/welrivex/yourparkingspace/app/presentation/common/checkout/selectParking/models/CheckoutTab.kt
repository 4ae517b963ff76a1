/*
 * Enumerates four checkout tabs as plain constants with no attached data.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models

enum class CheckoutTab {
    ParkNow,
    Hourly,
    Monthly,
    OnExit
}
