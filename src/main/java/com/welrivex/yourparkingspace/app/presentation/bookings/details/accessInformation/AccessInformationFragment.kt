/*
 * Shows a booking's access details (barcode, post-booking info and QR code) in a Compose screen
 * hosted by a fragment. All values come from navigation arguments, and back navigates up.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.accessInformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

class AccessInformationFragment : Fragment() {

    /**
     * The navArgs delegate reads the arguments lazily on first use, which happens here inside
     * setContent.
     */
    private val viewModel: AccessInformationFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree lifecycle is destroyed, so it lives
            // only as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The barcode argument is shown as the access code.
                AccessInformationScreen(
                    accessCode = viewModel.barcode,
                    postBookingInfo = viewModel.postBookingInfo,
                    qrCode = viewModel.qrCode,
                    onBackPressed = { findNavController().navigateUp() }
                )
            }
        }
}
