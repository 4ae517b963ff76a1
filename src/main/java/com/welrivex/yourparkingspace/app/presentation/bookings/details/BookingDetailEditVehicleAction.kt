/*
 * Click handler for the vehicle field. It always hides the message view, and it opens the option
 * picker with the fragment's vehicle options only when editing is allowed and the field is
 * enabled.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.BookingDetailFragmentBinding
import com.welrivex.yourparkingspace.app.presentation.common.payment.SelectOptionDialog
import com.welrivex.yourparkingspace.common.extensions.tryNavigate

/**
 * Handles vehicle selection edit action
 */
class BookingDetailEditVehicleAction(
    private val binding: BookingDetailFragmentBinding,
    private val allowVehicleEdit: Boolean,
    private val fragment: BookingDetailFragment
) : () -> Unit {
    
    override fun invoke() {
        // This runs on every tap, including taps that do not open the picker.
        binding.messageView.isVisible = false
        
        // allowVehicleEdit is fixed when the action is built, while the view's enabled state can
        // change later, so both are checked.
        if (allowVehicleEdit && binding.selectVehicleView.isEnabled) {
            // The navigation argument takes an array of titles.
            val vehicleOptions = fragment.vehicleOptions.toTypedArray()
            
            // originId records booking detail as the screen that opened the picker.
            fragment.findNavController().tryNavigate(
                BookingDetailFragmentDirections.toSelectOption(
                    titles = vehicleOptions,
                    type = SelectOptionDialog.Type.VEHICLE,
                    originId = R.id.bookingsDetailFragment
                )
            )
        }
    }
}
