/*
 * Lets the user extend an hourly parking session. The navigation arguments (booking, tariff, space
 * details) seed the view model in onCreate, and a Compose screen hosts the UI. While the view is
 * started, events from the view model drive the next step: a payment leads to the confirmation
 * screen, a cancel reopens the duration picker, and expiry shows a dialog. Payment outcomes come
 * back through onActivityResult and handleActivityResult, while fragment results deliver the
 * chosen duration and any newly added card. Injection in onAttach must happen before
 * sessionViewModel is first read.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.extend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.MppExtendSessionFragmentBinding
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialogV2
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.domain.common.SiteIdDurationOption
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import com.welrivex.yourparkingspace.utils.getMppDurationText
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import unnamed.showTextDialog

class MppExtendSessionFragment : Fragment(R.layout.mpp_extend_session_fragment) {

    /**
     * Set by appComponent.inject in onAttach. It must be assigned before sessionViewModel is first
     * read in onCreate, or reading this lateinit property throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Holds this destination's navigation arguments; mppBooking, mppTariff and mppSpaceDetails are
     * all read from here.
     */
    private val stateViewModel: MppExtendSessionFragmentArgs by navArgs()

    private val sessionViewModel: MppExtendSessionViewModel by viewModels <MppExtendSessionViewModel> { viewModelFactory }
    private val binding by ViewBinding(MppExtendSessionFragmentBinding::bind)

    private fun toAddPaymentMethod() {
        val action = MppExtendSessionFragmentDirections.toAddFirstPaymentMethod()
        findNavController().navigate(action)
    }

    /**
     * Builds options from booked up to max inclusive, stepping by interval. For example,
     * booked=30, max=120, interval=30 gives 30, 60, 90, 120, while max=100 gives 30, 60, 90. If
     * booked exceeds max the list is empty, and a non-positive interval makes step throw. Only the
     * option equal to selected is marked.
     */
    private fun buildDurationOptions(selected: Int, booked: Int, max: Int, interval: Int): List<SiteIdDurationOption> =
        (booked until max + 1 step interval).map {
            SiteIdDurationOption(
                mins = it,
                text = requireContext().getMppDurationText(it),
                isSelected = selected == it
            )
        }

    /**
     * Error and Dismissed need no action from this fragment.
     */
    private fun handleEvents(event: ExtendState) {
        when (event) {
            is ExtendState.Paid -> submitBooking(event)
            ExtendState.Cancelled -> showDurationDialog()
            is ExtendState.Error -> { }
            is ExtendState.Expired -> showEndTimeMessage(event.end)
            is ExtendState.Dismissed -> { }
        }
    }

    /**
     * Handles a Google Pay result. RESULT_OK with data passes the parsed PaymentData to the view
     * model, and RESULT_OK with null data is ignored. RESULT_ERROR reports a failure, and a cancel
     * does nothing.
     */
    fun handleActivityResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (data != null) {
                    val result = PaymentData.getFromIntent(data)
                    sessionViewModel.onGooglePaySuccess(this, result)
                }
            }
            AutoResolveHelper.RESULT_ERROR -> {
                sessionViewModel.onGooglePayError()
            }
            Activity.RESULT_CANCELED -> {
            }
        }
    }

    private fun submitBooking(event: ExtendState.Paid) {
        // The vehicle is replaced with the one from the original booking, so the confirmation and
        // the posted result carry it.
        var booking = event.purchase.toBooking()
        booking = booking.copy(vehicle = stateViewModel.mppBooking.vehicle)
        val action = MppExtendSessionFragmentDirections.toUpdateBookingConfirmation(
            bookings = arrayOf(booking),
            bookingType = RentalType.HOURLY,
            paymentType = event.paymentType,
            hourlyPriceData = HourlyPriceData(event.amountPaidNow, event.amountPaidNow),
            cardLast4 = (if (event.paymentType == PaymentType.CARD) event.cardLast4 else null) ?: "",
            cardBrand = (if (event.paymentType == PaymentType.CARD) event.cardBrand else null) ?: ""
        )
        // Pops the back stack down to bookingConfirmation, keeping that destination itself, before
        // the confirmation is pushed.
        val navOptions = navOptions { popUpTo(R.id.bookingConfirmation) }
        findNavController().navigate(action, navOptions)
        // Posts the updated booking to whichever listener is registered under this key on the
        // parent fragment manager.
        setFragmentResult(
            "booking_updated_request_key",
            bundleOf("updated_booking" to booking)
        )
    }

    /**
     * Does nothing while the session state is still null. The dialog is shown on
     * childFragmentManager so that its result reaches the child-manager listener in
     * registerResultListeners.
     */
    private fun showDurationDialog() {
        sessionViewModel.sessionStateFlow.value?.let {
            SelectOptionDialogV2.createInstance(
                options = buildDurationOptions(
                    it.selectedDurationMins,
                    it.bookedDurationMins,
                    it.maxDurationMins,
                    it.durationInterval
                ),
                type = SelectOptionDialog.Type.SITE_ID_DURATION,
            ).show(childFragmentManager, "SelectOptionDialog")
        }
    }

    private fun showEndTimeMessage(end: Date) {
        // Both formats use the locale of the booking's currency; HH:mm gives 24-hour time such as
        // 14:05.
        val time =
            SimpleDateFormat("HH:mm", this.stateViewModel.mppBooking.currency.toJavaLocale()).format(end)
        val date =
            SimpleDateFormat("dd MMMM yyyy", this.stateViewModel.mppBooking.currency.toJavaLocale()).format(end)
        val body = getString(R.string.mpp_extension_expired_body, time, date)
        this.showTextDialog(body, R.string.mpp_extension_expired_title)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Stripe result is forwarded for every resultCode; the view model receives requestCode
        // and data but not resultCode.
        sessionViewModel.handleStripePaymentResult(requestCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionViewModel.initViewModel(
            booking = stateViewModel.mppBooking,
            mppTariff = stateViewModel.mppTariff,
            spaceDetails = stateViewModel.mppSpaceDetails
        )
    }

    /**
     * Runs setupUi first, then starts collecting events.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi(binding)
        lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED; it is cancelled
            // on stop and restarted on the next start. collectLatest cancels an unfinished handler
            // when a newer event arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sessionViewModel.eventsFlow
                    .collectLatest(::handleEvents)
            }
        }
    }

    private fun setupUi(binding: MppExtendSessionFragmentBinding) = with(binding) {
        toolbar.apply {
            applyInsets(fixedHeight = true)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }

        composeView.apply {
            // Ties disposal of the composition to destruction of the fragment's view lifecycle
            // rather than to window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                MppExtendSessionScreen(
                    viewModel = sessionViewModel,
                    mppBooking = stateViewModel.mppBooking,
                    logoUrl = stateViewModel.mppSpaceDetails.images.firstOrNull(),
                    onPaymentButtonClick = { method ->
                        sessionViewModel.payWithPaymentMethod(
                            requireActivity(),
                            this@MppExtendSessionFragment,
                            method
                        )
                    },
                    onAddPaymentMethodClick = ::toAddPaymentMethod,
                )
            }
        }

        // Called from onViewCreated via setupUi, because the duration listener needs
        // viewLifecycleOwner, which exists only once the view is created.
        registerResultListeners()
    }

    private fun registerResultListeners() {
        // Scoped to the view lifecycle, so the listener is removed when the view is destroyed. A
        // missing duration is ignored.
        childFragmentManager.setFragmentResultListener(
            "select_site_id_duration_request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            val duration: SiteIdDurationOption? =
                bundle.getParcelable("selected_duration")
            duration?.mins?.let(sessionViewModel::selectDuration)
        }

        // Listens on the parent fragment manager with the fragment's own lifecycle, so a card
        // returned by the add-payment screen is received after navigating back. A null card is
        // ignored.
        setFragmentResultListener("add_payment") { _, bundle ->
            val card: Card? = bundle.getParcelable("payment_card")
            card?.let(sessionViewModel::addCard)
        }
    }
}
