/*
 * Handles a submitted VRN by hiding the keyboard and unchecking the VRN option toggle, then routes
 * the value by login state.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import com.welrivex.yourparkingspace.databinding.ConfirmPayFragmentBinding
import com.welrivex.yourparkingspace.ui.extension.hideKeyboard

internal class EnterVrnSubmitHandler(private val binding: ConfirmPayFragmentBinding, private val fragment: ConfirmPayFragment) : Function1<String, Unit> {
    override fun invoke(vrn: String) {
        binding.enterVrnView.hideKeyboard()
        binding.tbcVrnOption.isChecked = false
        // Logged-in users get a vehicle lookup through findVehicle; otherwise the VRN goes to
        // updateExpressVehicle.
        if (fragment.viewModel.isUserLoggedIn()) {
            fragment.viewModel.findVehicle(vrn)
        } else {
            fragment.viewModel.updateExpressVehicle(vrn)
        }
    }
}
