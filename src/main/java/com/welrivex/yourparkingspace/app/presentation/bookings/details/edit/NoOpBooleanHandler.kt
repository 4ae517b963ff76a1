/*
 * Shared Boolean callback that ignores its argument and does nothing.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

object NoOpBooleanHandler : (Boolean) -> Unit {

    override fun invoke(result: Boolean): Unit = Unit
}
