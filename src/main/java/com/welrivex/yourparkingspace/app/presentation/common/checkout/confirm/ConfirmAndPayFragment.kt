/*
 * Runs the final confirm-and-pay step of a parking booking: it turns navigation arguments into
 * view model state, draws the screen with Compose and passes payment actions and provider results
 * to ConfirmAndPayViewModel. The view model reports back through a flow of ScreenEvent values,
 * which handleViewModelEvent turns into dialogs, error messages or navigation. Dependencies are
 * injected in onAttach, so they are ready before onCreate initialises the view model from the
 * arguments. The UI, event collection, result listeners and Braintree setup all start in
 * onViewCreated, and PayPal setup plus screen tracking run again on every resume.
 */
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
import com.google.android.gms.wallet.PaymentData
import com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard.AddPaymentMethodViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.showArrangementFeeDialog
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.showBillingFrequencyDialog
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.showFirstBillingDateDialog
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.showMonthlyPlanInfoDialog
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.showPaypalAlertDialog
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.showPriceGuaranteeDialog
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.showServiceFeeDialog
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialogV2
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.GooglePaymentError
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.databinding.ConfirmAndPayFragmentBinding
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.domain.common.PaymentOption
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpace
import com.welrivex.yourparkingspace.domain.usecase.ReserveSpace
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AbandonedCartManager
import unnamed.ConfirmAndPayFragmentArgs
import unnamed.ScreenName
import unnamed.showFareExpiryInfo
import unnamed.showTextDialog

class ConfirmAndPayFragment : Fragment(R.layout.confirm_and_pay_fragment) {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var abandonedCartManager: AbandonedCartManager

    /**
     * The binding is created from the fragment's view, so it is only valid between onViewCreated
     * and view destruction.
     */
    private val binding: ConfirmAndPayFragmentBinding by ViewBinding {
        ConfirmAndPayFragmentBinding.bind(it)
    }
    private val viewModel: ConfirmAndPayViewModel by viewModels { viewModelFactory }
    private val args by navArgs<ConfirmAndPayFragmentArgs>()
    /**
     * Read once on first use and reused afterwards; args.bookingQuote is the quote the screen was
     * opened with, while the view model may later hold an updated quote in its state.
     */
    private val bookingQuote by lazy {
        args.bookingQuote
    }

    /**
     * Maps three result channels to view model calls, and each one is ignored when the bundle
     * lacks its parcelable. The payment option result comes from the child dialog, while the two
     * card results use the fragment's own result listener, so they come from screens navigated to
     * alongside this one.
     */
    private fun registerResultListeners() {
        // The selection dialog is shown on childFragmentManager, so its results arrive there.
        childFragmentManager.setFragmentResultListener(SelectOptionDialog.Type.PAYMENT.requestKey, this) { _, bundle ->
            bundle.getParcelable<PaymentOption>(SelectOptionDialog.Type.PAYMENT.resultKey)?.also { option ->
                viewModel.updatePaymentMethod(option)
            }
        }

        // Filled when the add-card screen opened by toAddPaymentMethod returns a saved card.
        setFragmentResultListener("add_payment") { _, bundle ->
            bundle.getParcelable<Card>("payment_card")?.also { card ->
                viewModel.addCard(card)
            }
        }

        // Express results carry contact details as well as card parameters, so the view model gets
        // email and phone along with the card.
        setFragmentResultListener("add_card_express_request") { _, bundle ->
            bundle.getParcelable<AddPaymentMethodViewModel.ExpressCard>(
                "express_card",
            )?.also { card ->
                viewModel.addExpressCard(card.cardParams, card.email, card.phone)
            }
        }
    }

    /**
     * isLoggedIn is passed on so the add-card screen can pick its flow; its answer comes back
     * through the "add_payment" or "add_card_express_request" listeners.
     */
    private fun toAddPaymentMethod() {
        val action = ConfirmAndPayFragmentDirections.toAddPaymentCard(isLoggedIn = args.isLoggedIn)
        findNavController().navigate(action)
    }

    /**
     * Events are collected only while the view is at least STARTED; collection is cancelled when
     * it stops and restarts on the next start, so dialogs and navigation never run against a
     * stopped view.
     */
    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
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
        // Only requestCode and data are passed; resultCode is not used here, so the view model has
        // to read the outcome from the intent itself.
        viewModel.handleStripePaymentResult(requestCode, data)
    }

    /**
     * Public entry point for the Google Pay result. RESULT_OK with data builds PaymentData from
     * the intent and hands it to the view model. A result code of exactly 1 reports an error. Any
     * other code, such as RESULT_CANCELED (0), and an OK result without data all do nothing.
     */
    fun onPaymentResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == 1) {
                viewModel.onGooglePayError()
            }
        } else if (data != null) {
            viewModel.onGooglePaySuccess(this, PaymentData.getFromIntent(data))
        }
    }

    private fun handleViewModelEvent(event: ConfirmAndPayViewModel.ScreenEvent) {
        when (event) {
            is ConfirmAndPayViewModel.ScreenEvent.ErrorDialog -> {
                // The branches are checked in order: a message carried by the error wins, purchase
                // or reserve failures show a fixed payment text, Google Pay failures show their
                // own text, and anything else falls back to a general booking error.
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
            is ConfirmAndPayViewModel.ScreenEvent.BookingSuccess -> {
                navigateToBookingSuccess(event)
            }
            is ConfirmAndPayViewModel.ScreenEvent.ShowFirstBillingDateDialog -> {
                showFirstBillingDateDialog()
            }
            is ConfirmAndPayViewModel.ScreenEvent.ShowBillingFrequencyDialog -> {
                // Nothing is shown when the screen was opened without long-term details. A quote
                // with a service fee of 2.5 marks a deposit as required, and a billing interval of
                // 3 marks the booking as seasonal, while an interval of 1 does not.
                args.longTermParkingDetails?.let { longTermParkingDetails ->
                    showBillingFrequencyDialog(
                        depositRequired = bookingQuote.serviceFeeAmount > 0.0,
                        seasonalBooking = longTermParkingDetails.billingInterval > 1,
                    )
                }
            }
            is ConfirmAndPayViewModel.ScreenEvent.ShowPriceGuaranteeDialog -> {
                showPriceGuaranteeDialog()
            }
            is ConfirmAndPayViewModel.ScreenEvent.ShowServiceFeeDialog -> {
                // The monthly variant of the fee text is used only for PreBookLongTerm bookings.
                showServiceFeeDialog(monthly = bookingQuote.bookingType == BookingType.PreBookLongTerm)
            }
            is ConfirmAndPayViewModel.ScreenEvent.ShowMonthlyPlanInfoDialog -> {
                showMonthlyPlanInfoDialog(event.planType)
            }
            is ConfirmAndPayViewModel.ScreenEvent.ShowArrangementFeeDialog -> {
                showArrangementFeeDialog()
            }
            is ConfirmAndPayViewModel.ScreenEvent.PayPalZeroTotal -> {
                showPaypalAlertDialog()
            }
            is ConfirmAndPayViewModel.ScreenEvent.QuoteExpired -> {
                // An expired quote shows only the generic error message, with no navigation.
                showDefaultError()
            }
            is ConfirmAndPayViewModel.ScreenEvent.ShowUberQuoteExpiryInfoDialog -> {
                showFareExpiryInfo()
            }
            is ConfirmAndPayViewModel.ScreenEvent.PaymentMethodSelectionDialog -> {
                showPaymentMethodSelectionDialog(event.options)
            }
        }
    }

    /**
     * The dialog is shown on childFragmentManager with the PAYMENT type so that its result reaches
     * the listener on that same manager under the matching request key.
     */
    private fun showPaymentMethodSelectionDialog(options: List<PaymentOption>) {
        SelectOptionDialogV2.createInstance(
            options = options,
            type = SelectOptionDialog.Type.PAYMENT,
        ).show(childFragmentManager, SelectOptionDialogV2.TAG)
    }

    private fun setUpUi(viewBinding: ConfirmAndPayFragmentBinding) {
        viewBinding.apply {
            with(toolbar) {
                setTitle(R.string.confirm_pay_title)
                applyInsets(true)
                // Before leaving, any products selected on the current quote from view model state
                // are sent back under the cart-updated key so the previous screen can match its
                // cart. If there is no state or no quote, the screen pops without a result. The
                // result is set before the pop so it is waiting when the previous screen resumes.
                setNavigationOnClickListener {
                    viewModel.state.value
                        ?.bookingQuote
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
                // Ties disposal of the composition to the view's lifecycle, so it survives being
                // detached and reattached while the fragment view lives.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    ConfirmAndPayScreen(
                        viewModel = viewModel,
                        useIndentedStyleConvenienceFee = configManager.useConvenienceFeeIndentedStyle,
                        onPaymentButtonClick = { method ->
                            viewModel.makePayment(method, requireActivity(), this@ConfirmAndPayFragment)
                        },
                        onAddPaymentMethodClick = ::toAddPaymentMethod,
                    )
                }
            }
        }
    }

    /**
     * After a successful booking, the backstack is popped up to [args.popToDestination].
     */
    private fun navigateToBookingSuccess(
        event: ConfirmAndPayViewModel.ScreenEvent.BookingSuccess,
    ) {
        // The abandoned cart and payment state are cleared before navigating, so returning through
        // the back stack does not show a cart or payment already finished.
        abandonedCartManager.resetAbandonedCart()
        viewModel.clearPaymentState()

        val action =
            ConfirmAndPayFragmentDirections.toBookingConfirmed(
                bookings = event.bookings.toTypedArray(),
                bookingType = event.rentalType,
                ltBookingDetails = event.longTermBookingDetails,
                paymentType = event.paymentType,
                hourlyPriceData = event.hourlyPriceData,
                expressUser = event.expressUser,
                cardLast4 = event.cardLast4,
                cardBrand = event.cardBrand,
                isLoggedIn = event.isLoggedIn,
                hasSiteId = event.hasSiteId,
            )

        val popupDestination = navOptions {
            // popUpTo is not inclusive here, so popToDestination stays on the back stack under the
            // confirmation screen and everything above it is removed.
            popUpTo(args.popToDestination)
        }

        findNavController().navigate(action, popupDestination)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, including after recreation, with the same arguments. An absent
        // session array stays null rather than becoming an empty list.
        viewModel.initViewModel(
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
        // Runs on each resume, so PayPal is set up again with the current activity after returning
        // from another screen or app, and the screen visit is recorded each time.
        viewModel.setupPayPal(requireActivity(), this)
        abandonedCartManager.trackScreen(
            ScreenName.CONFIRM_AND_PAY,
            args.spaceDetails.title,
            args.spaceDetails.id,
            args.spaceDetails.siteId,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish here, before onCreate, because the view model delegate reads
        // viewModelFactory on first access.
        coreComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Event collection starts after the Compose UI is set up, and the listeners are registered
        // before any add-card or selection screen can return a result.
        setUpUi(binding)
        observeViewModel()
        registerResultListeners()
        viewModel.initBraintree(requireContext())
    }

    companion object
}
