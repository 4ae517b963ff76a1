/*
 * Handles text submitted from the VRN entry view by hiding the keyboard and unchecking
 * tbcVrnOption. It then passes the text to findVehicle when the user is logged in, or to
 * updateExpressVehicle otherwise.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import com.welrivex.yourparkingspace.databinding.EditBookingFragmentBinding
import com.welrivex.yourparkingspace.ui.extension.hideKeyboard

private class VrnSubmitHandler(
    private val binding: EditBookingFragmentBinding,
    private val fragment: EditBookingFragment
) : (String) -> Unit {

    override fun invoke(it: String) {
        binding.enterVrnView.hideKeyboard()
        binding.tbcVrnOption.isChecked = false

        // Login state is checked at submit time, not when the handler is built.
        if (fragment.viewModel.isUserLoggedIn()) {
            fragment.viewModel.findVehicle(it)
        } else {
            fragment.viewModel.updateExpressVehicle(it)
        }
    }
}
