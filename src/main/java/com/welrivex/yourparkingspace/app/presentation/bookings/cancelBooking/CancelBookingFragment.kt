/*
 * Shows the screen for cancelling a booking and sends the user back when they finish. Dependency
 * injection in onAttach must run before viewModel is first read, because the viewModels delegate
 * builds the view model with viewModelFactory. The booking and space details come from the
 * navigation arguments: the space details go to the view model, and the booking goes to the
 * Compose content. On confirmation, the screen posts a fragment result asking for the upcoming
 * bookings to be reloaded, then pops back to the bookings destination.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.cancelBooking

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.CancelBookingFragmentBinding
import com.welrivex.yourparkingspace.app.di.getAppComponent
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.common.extensions.showToast
import com.welrivex.yourparkingspace.domain.models.UserBookingsRequestStatus
import com.welrivex.yourparkingspace.ui.extension.applyInsets

class CancelBookingFragment :
    BaseFragment(R.layout.cancel_booking_fragment) {

    /**
     * Set by getAppComponent().inject(this) in onAttach. The viewModels delegate reads it lazily,
     * so it must be set before viewModel is first accessed.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by ViewBinding(CancelBookingFragmentBinding::bind)
    private val viewModel: CancelBookingViewModel by viewModels { viewModelFactory }
    private val args by navArgs<CancelBookingFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getAppComponent().inject(this)
        // Runs after inject, because this first access to viewModel creates it through
        // viewModelFactory.
        viewModel.spaceDetails = args.spaceDetails
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI(binding)
    }

    private fun setupUI(binding: CancelBookingFragmentBinding) {
        binding.cancelBookingToolbar.apply {
            applyInsets()
            setNavigationOnClickListener { findNavController().navigateUp() }
        }

        binding.composeView.apply {
            // Disposes the composition together with the fragment's view, so the content is
            // rebuilt when the view is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // onConfirm posts UserBookingsRequestStatus.UPCOMING under
                // "refresh_bookings_list_key" for any listener on that key. popBackStack with
                // inclusive false keeps the bookings destination and removes everything above it.
                CancelBooking(
                    cancelBookingViewModel = viewModel,
                    booking = args.booking,
                    onError = { requireContext().showToast(R.string.cancellation_error_toast) },
                    onCancel = { findNavController().navigateUp() },
                    onConfirm = {
                        setFragmentResult(
                            "refresh_bookings_list_key",
                            bundleOf("refresh_bookings_list_type" to UserBookingsRequestStatus.UPCOMING)
                        )
                        findNavController().popBackStack(R.id.bookings, false)
                    }
                )
            }
        }
    }
}
