/*
 * Maps menu item id resources to home destinations: each entry holds its id, and the Int
 * extensions find a destination by scanning the entries.
 */
package com.welrivex.yourparkingspace.app.presentation.common.navigation

import com.welrivex.yourparkingspace.app.R

/**
 * Provides an enum API to navigation destinations.
 */
enum class HomeDestination(val idRes: Int) {
    Account(R.id.account),
    Bookings(R.id.bookings),
    Charge(R.id.chargeFragment),
    Drive(R.id.drive),
    Park(R.id.parkFragment)
}

/**
 * Throws NoSuchElementException for an id held by no entry, as do the Charge and Park checks;
 * isHomeDestination returns false instead.
 */
val Int.asHomeDestination: HomeDestination
    get() = HomeDestination.values().first { it.idRes == this }

val Int.isChargeDestination: Boolean
    get() = HomeDestination.values().first { it.idRes == this } == HomeDestination.Charge

val Int.isParkDestination: Boolean
    get() = HomeDestination.values().first { it.idRes == this } == HomeDestination.Park

val Int.isHomeDestination: Boolean
    get() = HomeDestination.values().any { it.idRes == this }
