/*
 * Turns an already inflated view into a booking detail binding, wherever a (View) -> binding
 * function is expected.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import android.view.View

import com.welrivex.yourparkingspace.app.databinding.BookingDetailFragmentBinding

/**
 * Binding factory for booking detail fragment
 */
class BookingDetailBindingFactory : (View) -> BookingDetailFragmentBinding {
    
    override fun invoke(view: View): BookingDetailFragmentBinding {
        // bind finds the existing child views and does not inflate anything.
        return BookingDetailFragmentBinding.bind(view)
    }
}
