/*
 * Runs the step where the user confirms and pays for extras added to an existing booking, showing
 * a Compose screen backed by ConfirmAndPayExtrasViewModel. Navigation args supply the booking, the
 * chosen variants, the PayPal flag and the quote expiry parameters. A currency formatter built
 * from the booking's currency turns the variants into one quote, which both the view model and the
 * screen use. Screen callbacks become view model payment calls, and PayPal, Stripe and Google Pay
 * results are passed back into the view model. View model events end the flow by setting fragment
 * results and popping the back stack.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.wallet.PaymentData
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialogV2
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.domain.common.PaymentOption
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.toBookingQuote
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import java.text.NumberFormat
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.NavActionIds
import unnamed.showTextDialog

class ConfirmAndPayExtrasFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory is read only on first access, so viewModel must not be touched before
     * appComponent.inject runs in onAttach, or the lateinit factory throws.
     */
    private val viewModel by viewModels<ConfirmAndPayExtrasViewModel> { viewModelFactory }

    // Not injected into this fragment; read from the core component like the booking details screen.
    private val configManager: ConfigManager by lazy { coreComponent().configManager() }

    private val args: ConfirmAndPayExtrasFragmentArgs by navArgs()

    /**
     * Derived from the booking's currency, so the quote's amounts and the screen's formatting
     * share one locale.
     */
    private val locale by lazy {
        args.booking.currency.toJavaLocale()
    }

    private val currencyFormat by lazy {
        NumberFormat.getCurrencyInstance(locale)
    }

    /**
     * Built once per fragment instance, so initViewModel and the screen receive the same quote
     * object.
     */
    private val bookingQuote by lazy {
        // The chosen variants make up the quote.
        args.selectedVariants.toList().toBookingQuote(currencyFormat)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreate, because onCreate is the first place viewModel, and so
        // viewModelFactory, is used.
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every fragment creation, including recreation, with the values re-read from the
        // navigation args.
        viewModel
            .initViewModel(
                // Extras are added to an existing booking, so the user is logged in.
                loggedIn = true,
                allowPaypal = args.allowPaypal,
                quote = bookingQuote,
                booking = args.booking,
                uberQuoteExpiryParams = args.quoteExpiryParams,
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext())
        .apply {
            // Disposes the composition with the view's lifecycle, so it does not outlive the view
            // while the fragment sits on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {

                ConfirmAndPayExtrasScreen(
                    viewModel = viewModel,
                    spaceTitle = args.spaceTitle,
                    quote = bookingQuote,
                    locale = locale,
                    useIndentedStyleConvenienceFee = configManager.useConvenienceFeeIndentedStyle,
                    onBackButtonClick = {
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Takes the quote's current value once; the variants, which may have
                            // changed on this screen, go back to the previous screen before
                            // navigating up.
                            val variants = viewModel.quoteFlow.first().selectedProductVariants
                            setFragmentResult(
                                "confirm_payment_extras_cart_updated_key",
                                bundleOf(
                                    "confirm_and_pay_extras_products_key" to variants.toTypedArray()
                                )
                            )
                            findNavController().navigateUp()
                        }
                    },
                    showPaymentOptions = ::showPaymentOptions,
                    onAddPaymentMethodClick = { toAddPaymentMethod() },
                    onPaymentButtonClick = { paymentMethod ->
                        viewModel.makePayment(paymentMethod, requireActivity(), this@ConfirmAndPayExtrasFragment)
                    },
                )
            }
        }

    override fun onResume() {
        super.onResume()
        // Checked on each resume, so a PayPal result that arrived while the fragment was in the
        // background is handled on return.
        viewModel.checkForAndHandlePayPalResult(requireActivity(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel()
        listenForAddPaymentResult()
        viewModel.initBraintree(requireContext())
    }

    private fun listenForAddPaymentResult() {
        // Registered on the parent fragment manager, where the add-card screen's result is
        // delivered; a bundle without a card is ignored.
        setFragmentResultListener("add_payment") { _, bundle ->
            bundle.getParcelable<Card>("payment_card")?.let {
                viewModel.addCard(it)
            }
        }

        // The payment options dialog is shown on childFragmentManager, so its result arrives there.
        childFragmentManager.setFragmentResultListener(SelectOptionDialog.Type.PAYMENT.requestKey, viewLifecycleOwner) { _, bundle ->
            bundle.getParcelable<PaymentOption>(SelectOptionDialog.Type.PAYMENT.resultKey)?.let { option ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // The dialog returns only a PaymentOption, so each method is rebuilt as an
                    // option and matched by id; if none matches, the selection is unchanged.
                    viewModel.paymentMethodsFlow.first()
                        .firstOrNull { PaymentOption.from(it, false).id == option.id }
                        ?.let(viewModel::selectPaymentMethod)
                }
            }
        }
    }

    private fun showPaymentOptions() {
        viewLifecycleOwner.lifecycleScope.launch {
            val selected = viewModel.selectedPaymentMethodFlow.first()
            val options = viewModel.paymentMethodsFlow.first().map { method ->
                // Saved cards are matched by id.
                val isSelected = if (selected is PaymentMethod.PayByCard && method is PaymentMethod.PayByCard) {
                    selected.card.id == method.card.id
                } else {
                    method == selected
                }
                PaymentOption.from(method, isSelected)
            }
            // Shown on childFragmentManager to match the listener registered in
            // listenForAddPaymentResult.
            SelectOptionDialogV2.createInstance(options, SelectOptionDialog.Type.PAYMENT)
                .show(childFragmentManager, SelectOptionDialogV2.TAG)
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is at least STARTED; collection stops when
            // it drops below that and restarts when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect(::handleViewModelEvent)
            }
        }
    }

    private fun handleViewModelEvent(event: ConfirmAndPayExtrasViewModel.Event) {
        when (event) {
            is ConfirmAndPayExtrasViewModel.Event.ShowErrorEvent -> showTextDialog(getString(event.stringResId))
            is ConfirmAndPayExtrasViewModel.Event.PurchaseSuccessEvent -> {
                // With an empty extras list nothing is returned, and the user stays on this
                // screen.
                if(event.extras.isNotEmpty()) {
                    // The booking from the args is copied with its purchased variants replaced by
                    // the ones just bought, so the receiver can show them without a reload.
                    val updatedBookingWithExtras = args.booking
                        .copy(
                            purchasedProductVariants = event.extras
                        )
                    setFragmentResult(
                        "booking_updated_request_key",
                        bundleOf(
                            "updated_booking" to updatedBookingWithExtras,
                            "extras_added_to_booking" to true
                        )
                    )
                    // Pops back to NavActionIds.popUpDestination and keeps that destination, so
                    // this screen and any screens between are removed.
                    findNavController().popBackStack(NavActionIds.popUpDestination, false)
                }
            }

            is ConfirmAndPayExtrasViewModel.Event.CartEmptyEvent -> {
                // The dialog cannot be cancelled, so the user must press the positive button; only
                // when the cart is really empty is the quote timer dismissed and this screen
                // popped.
                showTextDialog(
                    message = getString(R.string.cart_empty_message),
                    positiveListener = {
                        if (event.isCartEmpty) {
                            setFragmentResult("dismiss_quote_expiry_timer_result_key", Bundle())
                            findNavController().popBackStack()
                        }
                    },
                    cancellable = false,
                )
            }
        }

    }

    private fun toAddPaymentMethod() {
        // isLoggedIn is true for the same reason loggedIn is true in initViewModel.
        val action = ConfirmDirections.toAddPaymentCard(isLoggedIn = true)
        findNavController().navigate(action)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Stripe handler receives only the request code and data; resultCode is not passed on.
        viewModel.handleStripePaymentResult(requestCode, data, this)
    }

    /**
     * Google Pay results reach the activity, which hands them on here (as for the other payment
     * screens).
     */
    fun onPaymentResult(resultCode: Int, data: Intent?) {
        // A RESULT_OK with null data is ignored, as is any code other than RESULT_OK and 1,
        // including Activity.RESULT_CANCELED.
        when (resultCode) {
            Activity.RESULT_OK -> {
                data?.let {
                    viewModel.handleGooglePayResult(this, PaymentData.getFromIntent(data))
                }
            }

            // Payment request ended with an error
            1 -> viewModel.onPaymentError()
        }
    }

}
