/*
 * Shows a screen for cancelling a booking by hosting the Compose CancelBooking content inside a
 * view-based layout. onAttach must run first: it injects the factory that the lazy viewModels
 * delegate needs, then hands the view model the space details from the navigation arguments.
 * CancelBooking gets three callbacks. The first shows errors in a text dialog, the second
 * navigates up, and the third posts a refresh result for upcoming bookings and returns to the
 * bookings list.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus
import javax.inject.Inject
import com.welrivex.yourparkingspace.app.databinding.CancelBookingFragmentBinding
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import unnamed.showTextDialog

class CancelBookingFragment : BaseFragment(R.layout.cancel_booking_fragment) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding: CancelBookingFragmentBinding by ViewBinding { fragmentView ->
        CancelBookingFragmentBinding.bind(fragmentView)
    }

    private val bookingViewModelDelegate: CancelBookingFragmentArgs by navArgs()
    private val viewModelDelegate: CancelBookingViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen before viewModelDelegate is first read on the next line, because
        // the viewModels delegate builds the view model from viewModelFactory.
        appComponent.inject(this)

        viewModelDelegate.spaceDetails = bookingViewModelDelegate.spaceDetails
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.setupUI()

    private fun CancelBookingFragmentBinding.setupUI() {
        cancelBookingToolbar.applyInsets()
        cancelBookingToolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // Disposes the composition when the view's lifecycle is destroyed, not when the fragment
        // is, so a recreated view gets fresh content.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            CancelBooking(
                viewModelDelegate,
                bookingViewModelDelegate.booking,
                { message ->
                    val errorMessage = message ?: getString(R.string.error_message)
                    // A null message falls back to the generic error string.
                    showTextDialog(errorMessage)
                },
                { findNavController().navigateUp() },
                {
                    // This result is set before popping, so a listener on this key can reload the
                    // UPCOMING list once the bookings screen is shown again.
                    setFragmentResult(
                        requestKey = "refresh_bookings_list_key",
                        result = bundleOf(
                            "refresh_bookings_list_type" to UserBookingsRequestStatus.UPCOMING
                        )
                    )
                    // Passing false keeps bookingsFragment on the stack and removes only the
                    // destinations above it.
                    findNavController().popBackStack(R.id.bookingsFragment, false)
                }
            )
        }
    }

}
