/*
 * Runs the last step of a booking: it shows the confirm-and-pay screen, starts payment, and moves
 * to the booking-confirmed screen on success. The quote from the navigation arguments gets the
 * prices of any selected products added, and that adjusted quote, together with the other
 * arguments, is handed to the view model in onCreate. While the view is started, events from the
 * view model are collected and turned into bottom sheets, alerts, toasts or navigation. Fragment
 * results from child dialogs and the add-card screens are passed back into the view model, and so
 * are Stripe activity results, the PayPal check on resume and Google Pay results. Injection in
 * onAttach must come before onCreate first reads the view model.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.BasicBottomSheetDialog
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.BasicBottomSheetFragment
import com.welrivex.yourparkingspace.app.presentation.common.payment.SelectOptionDialog
import com.welrivex.yourparkingspace.app.presentation.common.payment.addcard.AddPaymentMethodViewModel
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialogV2
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.common.extensions.showAlertDialog
import com.welrivex.yourparkingspace.common.extensions.showToast
import com.welrivex.yourparkingspace.common.extensions.tryNavigate
import com.welrivex.yourparkingspace.databinding.ConfirmAndPayFragmentBinding
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.domain.common.PaymentOption
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import com.welrivex.yourparkingspace.utils.toPounds
import java.text.NumberFormat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The final step in making a booking.
 */
class ConfirmAndPayFragment : Fragment(R.layout.confirm_and_pay_fragment) {

    /**
     * Set by coreComponent().inject in onAttach; the viewModels delegate reads it the first time
     * the view model is accessed, which is in onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by ViewBinding(ConfirmAndPayFragmentBinding::bind)
    private val viewModel: ConfirmAndPayViewModel by viewModels { viewModelFactory }
    private val args: ConfirmAndPayFragmentArgs by navArgs()
    /**
     * Lazy, so the arguments are read only on first use, and the sum is worked out once; the view
     * model, the fee and billing dialogs and makePayment all see this same adjusted quote.
     */
    private val bookingQuote: BookingQuote by lazy { args.bookingQuote.addProducts(args.selectedProductVariants.toList()) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        coreComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // shortTermParkingSessions arrives as an array and is turned into a list, and a null
        // argument stays null.
        viewModel.initViewModel(
            spaceDetails = args.spaceDetails,
            vehicleSelectionDetails = args.vehicleSelectionDetails,
            shortTermParkingSessions = args.shortTermParkingSessions?.toList(),
            longTermParkingDetails = args.longTermParkingDetails,
            bookingQuote = bookingQuote,
            promoCode = args.promoCode,
            isLoggedIn = args.isLoggedIn,
            reservationRequest = args.reservationRequest,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The UI is built first, then events are collected, then the result listeners are
        // registered; all of these are tied to the view lifecycle, so they are set up again
        // whenever the view is recreated.
        binding.setUpUi()
        observeViewModel()
        setupResultListeners()
        viewModel.initBraintree(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after creation, and gives the view model
        // both the activity and this fragment.
        viewModel.checkForAndHandlePayPalResult(requireActivity(), this@ConfirmAndPayFragment)
    }

    /**
     * Stripe payment listener
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is forwarded with its request code and data; the result code is not passed
        // to the view model.
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.handleStripePaymentResult(requestCode, data)
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is at least STARTED; collection is
            // cancelled on stop and begins again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect(::handleViewModelEvent)
            }
        }
    }

    /**
     * The function returns Unit so that when is an expression; event types not listed here fall
     * into the else branch and are ignored.
     */
    internal fun handleViewModelEvent(event: ConfirmAndPayViewModel.Event): Unit = when (event) {
        is ConfirmAndPayViewModel.Event.PaymentMethodSelectionDialog -> showPaymentMethodSelectionDialog(event.options)
        is ConfirmAndPayViewModel.Event.ErrorDialog -> showAlertDialog(getString(event.stringResId))
        is ConfirmAndPayViewModel.Event.ErrorDialogString -> showAlertDialog(event.text)
        is ConfirmAndPayViewModel.Event.ErrorToast -> requireContext().showToast(event.stringResId)
        is ConfirmAndPayViewModel.Event.BookingSuccess -> showBookingConfirmation(event)

        // Only a PreBookLongTerm quote gets the deposit wording; every other booking type gets the
        // service fee wording.
        ConfirmAndPayViewModel.Event.ServiceFeeDialog -> showServiceFeeDialog(bookingQuote.bookingType == BookingType.PreBookLongTerm)
        ConfirmAndPayViewModel.Event.PriceGuarantee -> showPriceGuaranteeDialog()

        ConfirmAndPayViewModel.Event.FirstBillingDateDialog -> showFirstBillingDateDialog()
        ConfirmAndPayViewModel.Event.BillingFrequencyDialog -> {
            // Without longTermParkingDetails nothing is shown. For example, a serviceFeeAmount of
            // 0 and a billingInterval of 3 give depositRequired false and seasonalBooking true, so
            // the no-deposit seasonal text is used.
            args.longTermParkingDetails?.let { ltpd ->
                showBillingFrequencyDialog(
                    depositRequired = bookingQuote.serviceFeeAmount > 0,
                    seasonalBooking = ltpd.billingInterval > 1,
                )
            }
        }

        else -> Unit
    }

    private fun ConfirmAndPayFragmentBinding.setUpUi() {
        toolbar.setTitle(R.string.confirm_and_pay_appbar_title)
        toolbar.applyInsets(consumeInsets = true)
        toolbar.setNavigationOnClickListener { Navigation.findNavController(toolbar).navigateUp() }

        // The composition is disposed with the fragment's view tree lifecycle, not with the
        // fragment itself, so it does not outlive the view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Choosing a method starts payment with the fragment's adjusted quote; adding a method
            // goes to the add-card screen.
            ConfirmAndPayScreen(
                viewModel = viewModel,
                onPaymentMethodSelected = {
                    viewModel.makePayment(
                        bookingQuote = bookingQuote,
                        selectedMethod = it,
                        activity = requireActivity(),
                        fragment = this@ConfirmAndPayFragment,
                    )
                },
                onAddPaymentMethod = ::toAddPaymentMethod,
            )
        }
    }

    /**
     * Products whose price or value is null add nothing. For example, a totalDueAmount of 10.0
     * plus add-ons that sum to 2.5 after toPounds gives 12.5, formatted in the space's currency
     * locale. A null preDiscountTotalAmount stays null, and its formatted value stays null too.
     * With an empty list, the totals keep their values but are formatted again.
     */
    private fun BookingQuote.addProducts(
        selectedProducts: List<ProductVariant>,
    ): BookingQuote {
        val numberFormat = NumberFormat.getCurrencyInstance(args.spaceDetails.currency.locale_2)
        val addonCosts = selectedProducts.mapNotNull { it.price?.value?.toPounds() }.sum()
        val adjustedPreDiscountTotalAmount = preDiscountTotalAmount?.plus(addonCosts)
        val adjustedTotalDueAmount = totalDueAmount.plus(addonCosts)

        return copy(
            preDiscountTotalAmount = adjustedPreDiscountTotalAmount,
            formattedPreDiscountTotalAmount = adjustedPreDiscountTotalAmount?.let { numberFormat.format(it) },
            totalDueAmount = adjustedTotalDueAmount,
            formattedTotalDueAmount = numberFormat.format(adjustedTotalDueAmount),
            selectedProductVariants = selectedProducts,
            productVariantsTotal = addonCosts,
        )
    }

    private fun showBillingFrequencyDialog(depositRequired: Boolean, seasonalBooking: Boolean) {
        // The combined case has to be checked first, or a deposit seasonal booking would get the
        // monthly deposit text.
        val descriptionRes = when {
            depositRequired && seasonalBooking -> R.string.billing_freq_info_sheet_description_deposit_seasonal
            depositRequired -> R.string.billing_freq_info_sheet_description_deposit_monthly
            seasonalBooking -> R.string.billing_freq_info_sheet_description_no_deposit_seasonal
            else -> R.string.billing_freq_info_sheet_description_no_deposit_monthly
        }

        val params: BasicBottomSheetFragment.BasicBottomSheetParams = BasicBottomSheetFragment.BasicBottomSheetParams(
            title = getString(R.string.billing_freq_info_sheet_title),
            description = getString(descriptionRes),
            drawable = R.drawable.ic_info,
            accentColour = R.color.primary2DC98A,
            textColour = R.color.neutral003E52,
        )

        // All of the info bottom sheets use the same tag on the child fragment manager.
        BasicBottomSheetDialog.createInstance(params).show(childFragmentManager, "BasicBottomSheetDialog")
    }

    private fun showPriceGuaranteeDialog() {
        val params: BasicBottomSheetFragment.BasicBottomSheetParams = BasicBottomSheetFragment.BasicBottomSheetParams(
            title = getString(R.string.best_price_guarantee_title),
            description = getString(R.string.best_price_guarantee_description),
            drawable = R.drawable.ic_price_guarantee_icon,
            accentColour = R.color.primary2DC98A,
            textColour = R.color.neutral003E52
        )

        BasicBottomSheetDialog.createInstance(params).show(childFragmentManager, "BasicBottomSheetDialog")
    }

    private fun showFirstBillingDateDialog() {
        val params = BasicBottomSheetFragment.BasicBottomSheetParams(
            title = getString(R.string.first_billing_date_info_sheet_title),
            description = getString(R.string.first_billing_date_info_sheet_description),
            drawable = R.drawable.ic_info,
            accentColour = R.color.primary2DC98A,
            textColour = R.color.neutral003E52,
        )

        BasicBottomSheetDialog.createInstance(params).show(childFragmentManager, "BasicBottomSheetDialog")
    }

    private fun showServiceFeeDialog(monthly: Boolean) {
        // Picks the title and description as a pair, so the deposit title always goes with the
        // monthly deposit description.
        val (titleRes, messageRes) = if (monthly) {
            R.string.deposit_label to R.string.monthly_deposit_info_sheet_description
        } else {
            R.string.service_fee_label to R.string.service_fee_description
        }
        val params = BasicBottomSheetFragment.BasicBottomSheetParams(
            title = getString(titleRes),
            description = getString(messageRes),
            drawable = R.drawable.ic_info,
            accentColour = R.color.primary2DC98A,
            textColour = R.color.neutral003E52,
        )

        BasicBottomSheetDialog.createInstance(params).show(childFragmentManager, "BasicBottomSheetDialog")
    }

    private fun showPaymentMethodSelectionDialog(options: List<PaymentOption>) {
        SelectOptionDialogV2.createInstance(
            options = options,
            selectOptionDialogType = SelectOptionDialog.Type.PAYMENT,
        ).show(childFragmentManager, "SelectOptionDialog")
    }

    internal fun toAddPaymentMethod() {
        // The login state from the arguments is passed on to the add-card screen.
        val direction = ConfirmAndPayFragmentDirections.toAddPaymentCard(args.isLoggedIn)
        findNavController().navigate(direction)
    }

    private fun showBookingConfirmation(event: ConfirmAndPayViewModel.Event.BookingSuccess) {
        // Launched in the activity's scope so the logging can still run after navigation has
        // removed this fragment; the call runs on the IO dispatcher.
        requireActivity().lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.logPaymentSuccessEvent()
            }
        }

        // The bookings list becomes an array for the navigation arguments.
        val bookings = event.bookings.toTypedArray()
        val rentalType = event.rentalType
        val longTermBookingDetails = event.longTermBookingDetails
        val paymentType = event.paymentType
        val cardLast4 = event.cardLast4
        val cardBrand = event.cardBrand
        val hourlyPriceData = event.hourlyPriceData

        val isLoggedIn = event.isLoggedIn
        val hasSiteId = event.hasSiteId

        val direction = ConfirmAndPayFragmentDirections.toBookingConfirmed(
            bookings,
            rentalType,
            longTermBookingDetails,
            paymentType,
            hourlyPriceData,
            event.expressUser,
            cardLast4,
            cardBrand,
            false,
            isLoggedIn,
            hasSiteId,
        )

        findNavController().tryNavigate(
            direction,
            navOptions {
                // Pops the back stack up to the destination named in the arguments, so going back
                // from the confirmation does not come back to this payment screen.
                popUpTo(args.popToDestination)
            }
        )
    }

    private fun setupResultListeners() {
        // These results come from the selection dialog, which is shown on childFragmentManager;
        // the listeners live only as long as the current view.
        childFragmentManager.setFragmentResultListener("select_payment_request_key", viewLifecycleOwner) { _, bundle ->
            val option = bundle.getParcelable<PaymentOption>("selected_payment_method")
            // A missing option is ignored, and the current method stays as it is.
            if (option != null) viewModel.updatePaymentMethod(option)
        }

        childFragmentManager.setFragmentResultListener("add_button_action_request_key", viewLifecycleOwner) { _, bundle ->
            val type: SelectOptionDialog.Type? = bundle.getParcelable<SelectOptionDialog.Type?>("add_button_type")

            // Only the PAYMENT type leads to the add-card screen; any other type, or none, does
            // nothing.
            when (type) {
                SelectOptionDialog.Type.PAYMENT -> toAddPaymentMethod()
                else -> Unit
            }
        }

        // This Fragment extension listens on the parent fragment manager with the fragment's own
        // lifecycle, so it receives results from the add-card screen reached through navigation.
        setFragmentResultListener("add_payment") { _, bundle ->
            val card = bundle.getParcelable<Card>("payment_card")
            if (card != null) viewModel.addCard(card)
        }

        setFragmentResultListener("add_card_express_request") { _, bundle ->
            bundle.getParcelable<AddPaymentMethodViewModel.ExpressCard>("express_card")?.let {
                viewModel.addExpressCard(
                    email = it.email,
                    phone = it.phone,
                    brand = it.brand ?: "",
                    last4 = it.last4,
                    token = it.token,
                )
            }
        }
    }

    fun handleGooglePayResult(resultCode: Int, data: Intent?) {
        // Payment data is read only for RESULT_OK with non-null data; RESULT_ERROR reports an
        // error, and any other code, such as a cancel, is ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (data == null) return
                val paymentData = PaymentData.getFromIntent(data)
                viewModel.onGooglePaySuccess(this, paymentData)
            }
            AutoResolveHelper.RESULT_ERROR -> viewModel.onGooglePayError()
        }
    }
}
