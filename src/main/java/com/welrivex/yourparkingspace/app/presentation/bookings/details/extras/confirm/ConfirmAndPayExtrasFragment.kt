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
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.toBookingQuote
import com.welrivex.yourparkingspace.domain.payments.Card
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.ConfirmAndPayExtrasArgs
import unnamed.ConfirmAndPayExtrasContent
import unnamed.FragmentInjector
import unnamed.GooglePayResultParser
import unnamed.NavActionIds
import unnamed.StringResources
import unnamed.showMessageDialog

class ConfirmAndPayExtrasFragment : Fragment() {
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * viewModelFactory must be injected in onAttach before this delegate is first read in
     * onCreate, or the lateinit access throws.
     */
    private val viewModel by viewModels<ConfirmAndPayExtrasViewModel> { viewModelFactory }

    lateinit var configManager: ConfigManager

    private val args: ConfirmAndPayExtrasArgs by navArgs()

    /**
     * Locale follows the booking's currency, so amounts format in that currency rather than the
     * device's.
     */
    private val locale by lazy {
        args.booking.currency.locale
    }

    private val currencyFormat by lazy {
        NumberFormat.getCurrencyInstance(locale)
    }

    private val bookingQuote by lazy {
        // Throws NoSuchElementException if productVariants is empty; only the first variant
        // becomes the quote.
        args.productVariants.first().toBookingQuote(currencyFormat)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector
            .get(this)
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel
            .initViewModel(
                isPaymentRequired = true,
                isRefreshingUberQuote = args.uberQuoteAvailable,
                bookingQuote = bookingQuote,
                booking = args.booking,
                parseUberQuoteExpiryParams = args.uberQuoteExpiryParams,
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext())
        .apply {
            // Ties the composition to the fragment's view lifecycle, so it is released when the
            // view is destroyed even if the fragment stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {

                // On back, the current cart is returned under
                // "confirm_payment_extras_cart_updated_key" before navigating up, so the previous
                // screen can restore it.
                ConfirmAndPayExtrasContent(
                    viewModel = viewModel,
                    bookingId = args.bookingId,
                    bookingQuote = bookingQuote,
                    locale = locale,
                    useIndentedConvenienceFeeStyle = configManager.useConvenienceFeeIndentedStyle,
                    backAction = {
                        setFragmentResult(
                            "confirm_payment_extras_cart_updated_key",
                            bundleOf(
                                "confirm_and_pay_extras_products_key" to it.toTypedArray()
                            )
                        )
                        findNavController().navigateUp()
                    },
                    addPaymentAction = { toAddPaymentMethod() },
                    makePaymentAction = { paymentMethod ->
                        viewModel.makePayment(paymentMethod, requireActivity(), this@ConfirmAndPayExtrasFragment)
                    },
                )
            }
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a PayPal result is checked whenever the user comes back to this
        // screen.
        viewModel.checkForAndHandlePayPalResult(requireActivity(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel()
        listenForAddPaymentResult()
        viewModel.initBraintree(requireContext())
    }

    private fun listenForAddPaymentResult() {
        // A result without a "payment_card" parcelable is ignored.
        setFragmentResultListener("add_payment") { _, bundle ->
            bundle.getParcelable<Card>("payment_card")?.let {
                viewModel.addCard(it)
            }
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is at least STARTED; collection stops when
            // stopped and restarts on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect(::handleViewModelEvent)
            }
        }
    }

    private fun handleViewModelEvent(event: ConfirmAndPayExtrasViewModel.Event) {
        when (event) {
            is ConfirmAndPayExtrasViewModel.Event.ShowErrorEvent -> Unit
            is ConfirmAndPayExtrasViewModel.Event.PurchaseSuccessEvent -> {
                // An empty purchase sends no result and leaves the user on this screen.
                if(event.purchasedExtras.isNotEmpty()) {
                    val updatedBookingWithExtras = args.booking
                        .copy(
                            purchasedProductVariants = event.purchasedExtras
                        )
                    setFragmentResult(
                        "booking_updated_request_key",
                        bundleOf(
                            "updated_booking" to updatedBookingWithExtras,
                            "extras_added_to_booking" to true
                        )
                    )
                    // inclusive = false keeps the target destination and pops everything above it.
                    findNavController().popBackStack(NavActionIds.popUpDestination, false)
                }
            }

            is ConfirmAndPayExtrasViewModel.Event.CartEmptyEvent -> {
                // Non-cancelable so the user must press the button; only an empty cart leaves the
                // screen.
                showMessageDialog(
                    message = getString(StringResources.cartEmptyMessage),
                    buttonAction = {
                        if (event.isCartEmpty) {
                            // Tells the listener to stop the quote expiry timer before popping.
                            setFragmentResult("dismiss_quote_expiry_timer_result_key", Bundle())
                            findNavController().popBackStack()
                        }
                    },
                    cancelable = false,
                )
            }
        }

    }

    private fun toAddPaymentMethod() {
        // The added card returns through the "add_payment" result listener.
        val action = ConfirmDirections.actionAddPayment(isAddingFromBooking = true)
        findNavController().navigate(action)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Stripe results still arrive through this deprecated callback; the request code lets the
        // view model match them.
        viewModel.handleStripePaymentResult(requestCode, data, this)
    }

    fun handleActivityResult(resultCode: Int, data: Intent?) {
        // RESULT_OK with null data, and any code other than RESULT_OK or 1, does nothing.
        when (resultCode) {
            Activity.RESULT_OK -> {
                data?.let {
                    val gPayResult = GooglePayResultParser.parse(data)
                    viewModel.handleGooglePayResult(this, gPayResult)
                }
            }

            // Payment request ended with an error
            1 -> viewModel.onPaymentError()
        }
    }

}
