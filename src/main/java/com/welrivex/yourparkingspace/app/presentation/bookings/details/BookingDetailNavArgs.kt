/*
 * Returns the fragment's arguments bundle and throws IllegalStateException when none were set.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.fragment.app.Fragment

/**
 * Gets navigation arguments from fragment
 */
class BookingDetailNavArgs(private val fragment: Fragment) : () -> android.os.Bundle {
    
    override fun invoke(): android.os.Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
