package com.welrivex.yourparkingspace.app.presentation.common.defaultVehicleChangedDialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded

class DefaultVehicleChangedDialog : BottomSheetDialogFragment() {
    /**
     * Sets up the dialog to open expanded as soon as it is created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super
        .onCreateDialog(savedInstanceState)
        .apply { setupDialogExpanded() }

    override fun getTheme() = R.style.BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Booking navigation closes the sheet and then posts an empty result. The listener
            // learns only that navigation was requested.
            DefaultVehicleChangedDialog(
                onDismiss = ::dismiss,
                onBookingNavigation = {
                    dismiss()
                    // Setting a Fragment Result to be picked up by the parent
                    setFragmentResult(BOOKING_NAVIGATION_REQUEST_KEY, bundleOf())
                },
            )
        }
    }

    companion object {
        const val TAG = "DefaultVehicleChangedDialog"
        /**
         * The parent must register its fragment result listener under this same key to hear
         * booking navigation.
         */
        const val BOOKING_NAVIGATION_REQUEST_KEY = "default_vehicle_changed_booking_navigation_request_key"
    }
}
