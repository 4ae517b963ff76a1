/*
 * Shows the booking confirmation screen in Compose and acts on events from the view model.
 * Dependencies are injected in onAttach, before onViewCreated builds the UI and collects events
 * while the view is at least started. A web loyalty event loads a child fragment into an overlay
 * container, which back presses hide first. A view booking event returns the bookings as a
 * fragment result and pops this screen.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.success

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.components.BookingConfirmationScreen
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.databinding.BookingConfirmationFragmentBinding
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import com.welrivex.yourparkingspace.utils.AppReviewRequester
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Date

class BookingConfirmationFragment : Fragment(R.layout.booking_confirmation_fragment) {
    private val binding: BookingConfirmationFragmentBinding by ViewBinding { BookingConfirmationFragmentBinding.bind(it) }
    private val navArgs: BookingConfirmationFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var reviewRequester: AppReviewRequester

    /**
     * Built lazily on first use, so viewModelFactory has to be injected first; onAttach does that
     * before onViewCreated touches it.
     */
    private val viewModel: BookingConfirmationViewModel by viewModels { viewModelFactory }

    private fun handleEvents(event: BookingConfirmationEvent) {
        when (event) {
            is BookingConfirmationEvent.ShowWebLoyalty -> showWebLoyalty(event.webLoyaltyId)
            is BookingConfirmationEvent.OnViewBookingClick -> showConfirmation(event.booking, event.bookings, event.isExpressBooking)
        }
    }

    /**
     * The booking itself is attached only when exactly one booking was made; with two or more, or
     * none, the receiver gets just the two flags.
     */
    fun showConfirmation(booking: Booking, bookings: List<Booking>, isExpressBooking: Boolean) {
        val result = Bundle()
        if (bookings.size == 1) {
            result.putParcelable("booking_confirmation_result", booking)
        }
        // True if any booking has already started, for example one whose start is an hour before
        // now; an empty list yields false.
        val isBookingActive = bookings
            .any { it.start.before(Date()) }
        result.putBoolean("is_booking_active", isBookingActive)
        result.putBoolean("is_booking_express", isExpressBooking)
        // The result is stored before popping, and the listener registered for this key receives
        // it once that listener is at least started.
        setFragmentResult("booking_confirmation_request_key", result)

        findNavController().popBackStack()
    }

    fun BookingConfirmationFragmentBinding.setupUi() {
        confirmationToolbar.applyInsets(true)
        composeView.setContent {
            // The screen gets the nav arguments directly, and its view booking clicks go to
            // viewModel.onViewBookingClick.
            BookingConfirmationScreen(viewModel, navArgs, viewModel::onViewBookingClick)
        }
    }

    fun showWebLoyalty(webLoyaltyId: String) {
        binding.webLoyaltyContainer.isVisible = true
        // replace swaps out any earlier loyalty fragment in the container instead of stacking
        // another one.
        val fragment = WebLoyaltyFragment.newInstance(webLoyaltyId, "")
        childFragmentManager.beginTransaction()
            .replace(binding.webLoyaltyContainer.id, fragment)
            .commit()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        coreComponent().inject(this)
        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed. Hiding the container leaves the loyalty child fragment attached, so a later
        // event replaces it.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webLoyaltyContainer.isVisible) {
                    binding.webLoyaltyContainer.isGone = true
                } else {
                    findNavController().popBackStack()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setupUi()
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; collectLatest cancels an
            // unfinished handler when a newer event arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collectLatest(::handleEvents)
            }
        }
        // Web loyalty ads are checked once the review request is handed on (the injected
        // AppReviewRequester reports no end of its flow).
        reviewRequester.requestReviewIfApplicable(requireActivity(), "review_action_successful_booking")
        viewModel.checkForWebLoyaltyAds()
    }

    companion object
}
