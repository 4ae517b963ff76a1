/*
 * On vrn submission, hides the keyboard, unchecks the check box, then asks the fragment's edit
 * view model to find the vehicle.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import unnamed.EditBookingBinding
import unnamed.hideKeyboard

class VrnSubmitHandler(
    private val binding: EditBookingBinding,
    private val fragment: EditBookingFragment,
) : (String) -> Unit {

    override fun invoke(vrn: String): Unit = with(binding) {
        enterVrnView.hideKeyboard()
        checkBox.isChecked = false
        fragment.editViewModelOf().findVehicle(vrn)
    }
}
