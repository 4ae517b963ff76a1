/*
 * Receives the vehicle picked on another screen as a fragment result and applies it to the
 * confirm-pay state by unchecking the VRN toggle and updating the view model.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.os.Bundle
import android.os.Parcelable
import com.welrivex.yourparkingspace.databinding.ConfirmPayFragmentBinding
import com.welrivex.yourparkingspace.domain.common.VehicleOption

internal class VehicleSelectionResultListener(private val binding: ConfirmPayFragmentBinding, private val fragment: ConfirmPayFragment) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // A missing "selected_vehicle" key, or a parcelable that is not a VehicleOption, yields
        // null. That result is then ignored, leaving the toggle and view model untouched.
        val option = bundle.getParcelable<Parcelable>("selected_vehicle") as? VehicleOption
        if (option != null) {
            binding.tbcVrnOption.isChecked = false
            fragment.viewModel.updateVehicleState(option.vehicle)
        }
    }
}
