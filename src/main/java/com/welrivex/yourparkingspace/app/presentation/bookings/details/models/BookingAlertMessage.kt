package com.welrivex.yourparkingspace.app.presentation.bookings.details.models

import unnamed.MessageType

/**
 * Holds literal text rather than a string resource id, paired with its MessageType.
 */
data class BookingAlertMessage(val type: MessageType, val text: String)
