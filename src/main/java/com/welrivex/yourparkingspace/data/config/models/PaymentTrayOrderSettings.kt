/*
 * Wraps the payment tray order entries in a single data field.
 */
package com.welrivex.yourparkingspace.data.config.models

data class PaymentTrayOrderSettings(
    val data: List<PaymentTrayOrderSetting>
)
