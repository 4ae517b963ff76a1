/*
 * Holds a private no-op callback that takes a Boolean and ignores it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

private val BookingVehicle1: (Boolean) -> Unit = {}
