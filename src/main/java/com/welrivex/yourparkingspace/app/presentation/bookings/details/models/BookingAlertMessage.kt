/*
 * Pairs a piece of alert text with the AlertMessageType that classifies it.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.models

import com.welrivex.yourparkingspace.ui.model.AlertMessageType

data class BookingAlertMessage(val type: AlertMessageType, val text: String)
