package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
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
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard.AddPaymentMethodViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.GooglePaymentError
import com.welrivex.yourparkingspace.databinding.ConfirmAndPayFragmentBinding
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpace
import com.welrivex.yourparkingspace.domain.usecase.ReserveSpace
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AbandonedCartManager
import unnamed.AnalyticsScreen
import unnamed.ActivityResultParser
import unnamed.ConfirmAndPayFragmentArgs
import unnamed.FragmentViewBindingDelegate
import unnamed.Injector
import unnamed.applyInsets
import unnamed.navigateSafely
import unnamed.showBookingInfo
import unnamed.showDefaultInfo
import unnamed.showDepositInfo
import unnamed.showFareExpiryInfo
import unnamed.showHelpInfo
import unnamed.showMonthlyPlanInfo
import unnamed.showPayPalNoChargeInfo
import unnamed.showPlanPeriodInfo
import unnamed.showTextDialog

/**
 * Final checkout step. It shows the quote, starts payment through the ViewModel, and navigates to
 * booking success. Every input comes from the navigation args.
 */
class ConfirmAndPayFragment : Fragment(R.layout.confirm_and_pay_fragment) {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var abandonedCartManager: AbandonedCartManager

    private val binding: ConfirmAndPayFragmentBinding by FragmentViewBindingDelegate {
        ConfirmAndPayFragmentBinding.bind(it)
    }
    private val viewModel: ConfirmAndPayViewModel by viewModels { viewModelFactory }
    private val args by navArgs<ConfirmAndPayFragmentArgs>()
    private val bookingQuote by lazy {
        args.bookingQuote
    }

    private fun registerResultListeners() {
        // Each call replaces any earlier listener for the same key. Registering again after the
        // view is recreated therefore does not stack duplicate handlers.
        setFragmentResultListener("add_payment") { _, bundle ->
            bundle.getParcelable<Card>("payment_card")?.also { card ->
                viewModel.onCardAdded(card)
            }
        }

        setFragmentResultListener("add_card_express_request") { _, bundle ->
            bundle.getParcelable<AddPaymentMethodViewModel.ExpressCard>(
                "express_card",
            )?.also { card ->
                viewModel.onExpressCardAdded(card.cardParams, card.email, card.phone)
            }
        }
    }

    private fun toAddPaymentMethod() {
        val action = AddExtrasDirections.actionSharedGlobalAddPaymentMethod(isLoggedIn = args.isLoggedIn)
        findNavController().navigate(action)
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is at least STARTED. Dialogs and navigation
            // are never triggered while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.events.collect(::handleViewModelEvent)
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every request code is forwarded; the ViewModel decides which ones it handles.
        viewModel.onActivityResult(requestCode, data)
    }

    fun handlePaymentResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            // Only result code 1 shows a payment error. RESULT_CANCELED (0) and any other non-OK
            // code are dropped without a dialog.
            if (resultCode == 1) {
                viewModel.onPaymentError()
            }
        } else if (data != null) {
            viewModel.onPaymentDataReceived(this, ActivityResultParser.parse(data))
        }
    }

    private fun handleViewModelEvent(event: ConfirmAndPayViewModel.Event) {
        when (event) {
            is ConfirmAndPayViewModel.Event.ErrorDialog -> {
                when (val errorType = event.errorType) {
                    is ErrorWithMessage -> {
                        showTextDialog(errorType.message)
                    }
                    is PurchaseSpace.Failed, ReserveSpace.Failed -> {
                        showTextDialog(getString(R.string.payment_not_completed))
                    }
                    is GooglePaymentError -> {
                        showTextDialog(getString(R.string.google_payment_error))
                    }
                    else -> showTextDialog(getString(R.string.an_error_booking))
                }
            }
            is ConfirmAndPayViewModel.Event.BookingSuccess -> {
                navigateToBookingSuccess(event)
            }
            is ConfirmAndPayViewModel.Event.FirstBillingDateDialog -> {
                showBookingInfo()
            }
            is ConfirmAndPayViewModel.Event.BillingFrequencyDialog -> {
                // The dialog appears only for long-term bookings; without longTermParkingDetails
                // this event does nothing. A billing interval of 2 or more counts as monthly.
                args.longTermParkingDetails?.let { longTermParkingDetails ->
                    showDepositInfo(
                        depositRequired = bookingQuote.serviceFeeAmount > 0.0,
                        seasonalBooking = longTermParkingDetails.billingInterval > 1,
                    )
                }
            }
            is ConfirmAndPayViewModel.Event.PriceGuaranteeDialog -> {
                showHelpInfo()
            }
            is ConfirmAndPayViewModel.Event.ServiceFeeDialog -> {
                // Only PreBookLongTerm quotes get the monthly wording; every other booking type
                // passes false.
                showPlanPeriodInfo(monthly = bookingQuote.bookingType == BookingType.PreBookLongTerm)
            }
            is ConfirmAndPayViewModel.Event.MonthlyPlanInfoDialog -> {
                showMonthlyPlanInfo(event.planType)
            }
            is ConfirmAndPayViewModel.Event.ArrangementFeeDialog -> {
                showDefaultInfo()
            }
            is ConfirmAndPayViewModel.Event.PayPalNoCharge -> {
                showPayPalNoChargeInfo()
            }
            is ConfirmAndPayViewModel.Event.UberQuoteExpired -> {
                showDefaultError()
            }
            is ConfirmAndPayViewModel.Event.UberQuoteExpiryInfoDialog -> {
                showFareExpiryInfo()
            }
        }
    }

    private fun setUpUi(viewBinding: ConfirmAndPayFragmentBinding) {
        viewBinding.apply {
            with(toolbar) {
                setTitle(R.string.confirm_pay_title)
                applyInsets(shouldAddTopPadding = true)
                setNavigationOnClickListener {
                    // Back navigation passes the current quote's selected product variants to the
                    // previous screen so it can update its cart. If there is no quote, nothing is
                    // sent, but the pop still happens.
                    viewModel.screenState.value
                        ?.quote
                        ?.let { updatedQuote ->
                            setFragmentResult("confirm_and_pay_cart_updated_key", Bundle().apply {
                                putParcelableArray(
                                    "confirm_payment_products_key",
                                    updatedQuote.selectedProductVariants.toTypedArray())
                            })
                        }
                    findNavController().popBackStack()
                }
            }

            composeView.apply {
                // The composition is tied to the fragment's view lifecycle, so it survives window
                // detach and is disposed when the view is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    ConfirmAndPayScreen(
                        viewModel = viewModel,
                        isIndentedStyle = configManager.useConvenienceFeeIndentedStyle,
                        onCheckoutClicked = { method ->
                            viewModel.onPaymentMethodSelected(method, requireActivity(), this@ConfirmAndPayFragment)
                        },
                        onAddPaymentMethodClicked = ::toAddPaymentMethod,
                    )
                }
            }
        }
    }

    /**
     * After a successful booking, the backstack is popped up to [args.popToDestination].
     */
    private fun navigateToBookingSuccess(
        event: ConfirmAndPayViewModel.Event.BookingSuccess,
    ) {
        // The saved cart is cleared before leaving. onResume saves it again each time this screen
        // resumes.
        abandonedCartManager.resetAbandonedCart()
        viewModel.onNavigating()

        val action =
            AddExtrasDirections.actionSharedGlobalBookingSuccessFragment(
                bookings = event.bookings.toTypedArray(),
                rentalType = event.rentalType,
                longTermParkingDetails = event.longTermDetails,
                paymentType = event.paymentType,
                hourlyPriceData = event.hourlyPriceData,
                isSubscription = event.isSubscription,
                bookingId = event.bookingId,
                reservationId = event.parkingId,
                isExpressPrebooking = false,
                isAutoPay = event.isAutoPay,
                isPaymentRequired = event.isPaymentRequired,
            )

        // popUpTo is not inclusive here, so popToDestination stays on the stack directly beneath
        // the success screen.
        val popupDestination = navOptions {
            popUpTo(args.popToDestination)
        }

        findNavController().navigateSafely(action, popupDestination)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every fragment creation, including recreation after a configuration change,
        // while the ViewModel may be retained.
        viewModel.init(
            args.spaceDetails,
            args.vehicleSelectionDetails,
            args.shortTermParkingSessions?.toList(),
            args.longTermParkingDetails,
            bookingQuote,
            args.promoCode,
            args.isLoggedIn,
            args.reservationRequest,
            args.quoteExpiryParams,
        )
    }

    private fun showDefaultError() {
        showTextDialog(getString(R.string.default_error_message))
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed(requireActivity(), this)
        // The cart is recorded against this space on every resume, so the latest visit is what
        // gets tracked.
        abandonedCartManager.saveCart(
            AnalyticsScreen.CONFIRM_AND_PAY,
            args.spaceDetails.title,
            args.spaceDetails.id,
            args.spaceDetails.siteId,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish here, before onCreate. The viewModels delegate reads
        // viewModelFactory on first access, and that first access is viewModel.init in onCreate.
        Injector.from(this).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpUi(binding)
        observeViewModel()
        registerResultListeners()
        viewModel.onViewCreated(requireContext())
    }

    companion object
}
