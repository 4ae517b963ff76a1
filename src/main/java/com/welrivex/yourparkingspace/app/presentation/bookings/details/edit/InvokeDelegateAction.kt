/*
 * Wraps a no-argument lambda so that invoking this object runs it.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

class InvokeDelegateAction(private val delegate: () -> Unit) : () -> Unit {

    override fun invoke(): Unit = delegate()
}
