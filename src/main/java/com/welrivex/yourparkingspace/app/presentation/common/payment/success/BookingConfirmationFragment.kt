/*
 * Shows the booking confirmation screen after payment, sends the outcome back to the previous
 * destination as a fragment result, and then pops itself off the navigation stack. Dagger
 * injection in onAttach supplies the view model factory and the review requester before viewModels
 * or onViewCreated use them. onViewCreated builds the Compose screen from the navigation arguments
 * and asks for an app review. The screen calls onViewBookingClick, which builds the result bundle
 * under the companion keys.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.success

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.success.components.BookingConfirmationScreen
import com.welrivex.yourparkingspace.common.delegates.viewBinding
import com.welrivex.yourparkingspace.databinding.BookingConfirmationFragmentBinding
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import com.welrivex.yourparkingspace.utils.AppReviewRequester
import kotlinx.parcelize.Parcelize
import java.util.Date
import javax.inject.Inject

class BookingConfirmationFragment :
    Fragment(R.layout.booking_confirmation_fragment) {
    companion object {
        // Booking confirmation result argument
        const val BOOKING_CONFIRMATION_BOOKING = "booking_confirmation_result"

        // Request key of the FragmentResult
        const val BOOKING_CONFIRMATION_REQUEST_KEY =
            "booking_confirmation_request_key"

        // Is Booking Active?
        const val BOOKING_CONFIRMATION_IS_BOOKING_ACTIVE = "is_booking_active"

        /**
         * Written to the result bundle with the express flag passed to onViewBookingClick.
         */
        const val BOOKING_CONFIRMATION_IS_EXPRESS_BOOKING = "is_booking_express"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var reviewRequester: AppReviewRequester

    private val binding by viewBinding(BookingConfirmationFragmentBinding::bind)
    private val fragmentArgs: BookingConfirmationFragmentArgs by navArgs()

    private val viewModel by viewModels<BookingConfirmationViewModel> { viewModelFactory }

    private fun onViewBookingClick(
        booking: Booking,
        bookingList: List<Booking>,
        isExpressBooking: Boolean
    ) {
        val arguments = Bundle()
        // The booking is attached only when exactly one booking was made; with two or more, the
        // listener receives only the two flags.
        if (bookingList.size == 1) {
            arguments.putParcelable(BOOKING_CONFIRMATION_BOOKING, booking)
        }

        // A booking counts as active when its start is before now, and a null start counts as
        // inactive. For example, one start an hour ago and another tomorrow gives true.
        val isThereAnyActiveBookings = bookingList.any {
            it.start?.before(Date()) ?: false
        }

        arguments.putBoolean(BOOKING_CONFIRMATION_IS_BOOKING_ACTIVE, isThereAnyActiveBookings)
        arguments.putBoolean(BOOKING_CONFIRMATION_IS_EXPRESS_BOOKING, isExpressBooking)

        // The result is set before popping, so it is waiting under this key for the listener on
        // the destination returned to.
        setFragmentResult(BOOKING_CONFIRMATION_REQUEST_KEY, arguments)
        findNavController().popBackStack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before viewModel is first read, because the viewModels factory lambda
        // reads viewModelFactory lazily.
        coreComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setupUi()

        reviewRequester.requestReviewIfApplicable(
            requireActivity(),
            "review_action_successful_booking"
        )
    }

    fun BookingConfirmationFragmentBinding.setupUi() {
        confirmationToolbar.applyInsets(true)

        composeView.setContent {
            BookingConfirmationScreen(
                viewModel = viewModel,
                fragmentArgs = fragmentArgs,
                onViewBookingClick = ::onViewBookingClick
            )
        }
    }

    /**
     * Parcelable, so it can travel in a Bundle or as a navigation argument.
     */
    @Parcelize
    class HourlyPriceData(
        val amountPaidNow: Double,
        val preDiscountTotal: Double
    ) : Parcelable
}
