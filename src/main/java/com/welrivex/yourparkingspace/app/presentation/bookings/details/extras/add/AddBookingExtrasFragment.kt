/*
 * Shows the Compose screen for adding extras to a booking that already exists. It connects that
 * screen to a shared extras ViewModel and to navigation arguments that carry the booking, its
 * space and the products on offer. When the fragment attaches, it is injected and then seeds the
 * ViewModel's locale and default variants. The screen's callbacks lead either to a configuration
 * screen for one product or to confirm-and-pay. Those screens send their results back through
 * fragment result listeners with string keys, and the listeners feed the ViewModel. A quote expiry
 * value collected from the ViewModel is kept in a field and passed on to payment.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.add

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.AddExtrasViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.UberQuoteExpiryParams
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import unnamed.AddExtrasScreen

import javax.inject.Inject

import kotlinx.coroutines.launch

import unnamed.showTextDialog

class AddBookingExtrasFragment : Fragment() {

    private val extrasViewModel: AddExtrasViewModel by viewModels { viewModelFactory }
    /**
     * Holds the navigation arguments rather than a ViewModel: the booking, the available products,
     * the space details and title, and the PayPal flag.
     */
    private val bookingViewModel: AddBookingExtrasFragmentArgs by navArgs()

    /**
     * Set by appComponent.inject in onAttach. The viewModels delegate reads it lazily, so
     * extrasViewModel must not be touched before injection.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    // The quote expiry of a chosen Uber ride, carried on to confirm and pay.
    private var quoteExpiryParams: UberQuoteExpiryParams? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before the next lines, because they create extrasViewModel through
        // the injected factory, and an unset lateinit field would throw.
        appComponent.inject(this)

        extrasViewModel.locale = bookingViewModel.booking.currency.toJavaLocale()
        // Runs in onAttach, which comes before onCreateView, so the screen's first composition
        // already sees the default selection.
        extrasViewModel.selectDefaultVariants(bookingViewModel.availableProducts.toList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extrasViewModel.trackScreenView("Add Booking Extras", "add_booking_extras")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed, for example on the back stack, and not only when the view leaves
            // the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AddExtrasScreen(
                    viewModel = extrasViewModel,
                    availableProducts = bookingViewModel.availableProducts.toList(),
                    // The booking exists already, so there is no booking without extras to skip to.
                    showSkip = false,
                    continueAction = { variant ->
                        openProductConfiguration(variant)
                    },
                    addToBookingAction = { variants, _ ->
                        navigateToConfirmAndPay(variants, quoteExpiryParams)
                    },
                    onBackButtonClick = { findNavController().navigateUp() }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setResultListeners()
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED and restart when it
            // returns. The quote collector gets its own child coroutine because the event collect
            // below suspends for as long as it runs.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Keeps only the latest value. If nothing has been emitted yet, addToBookingAction
                // passes null on to confirm-and-pay.
                launch { extrasViewModel.uberQuoteExpiryFlow.collect { quoteExpiryParams = it } }
                extrasViewModel.eventFlow.collect { event ->
                    handleViewModelEvents(event)
                }
            }
        }
    }

    private fun handleViewModelEvents(event: AddExtrasViewModel.Event) {
        // QuoteExpired is the only event handled here, and it shows a plain text dialog.
        when (event) {
            is AddExtrasViewModel.Event.QuoteExpired -> {
                showTextDialog(message = getString(R.string.quote_expired_message))
            }
        }
    }

    /**
     * Finds the product that owns the variant, then chooses a destination by configuration type.
     * If the product is missing, a ride has no pick-up location, or the configuration is of any
     * other type, the method returns without navigating.
     */
    private fun openProductConfiguration(productVariant: ProductVariant) {
        val product = bookingViewModel.availableProducts
            .toList()
            .find { it.id == productVariant.productId }
            ?: return

        val navDirections: NavDirections? = when (val configuration = productVariant.productConfiguration) {
            is ProductConfiguration.UberRideConfiguration -> {
                // Without a pick-up location the Uber flow cannot open, so this returns without
                // navigating.
                val pickUpLocation = configuration.pickUpState.selectedLocation ?: return
                // Opens the map at the current pick-up location in pick-up mode. Its result comes
                // back through confirm_location_map_result below, which continues on to
                // configuring the ride.
                AddExtrasFragmentDirections.createToConfirmLocationMap(
                    uberRideConfiguration = configuration,
                    productId = productVariant.productId,
                    variantKey = productVariant.key,
                    links = product.links?.toTypedArray(),
                    spaceDetails = bookingViewModel.spaceDetails,
                    initialPosition = pickUpLocation.location,
                    isPickup = true
                )
            }

            is ProductConfiguration.FastTrackConfiguration -> {
                AddExtrasFragmentDirections.createToConfigureFastTrack(
                    fastTrackConfiguration = configuration,
                    productId = productVariant.productId,
                    variantKey = productVariant.key,
                    links = product.links?.toTypedArray()
                )
            }

            is ProductConfiguration.AirportLoungeConfiguration -> {
                AddExtrasFragmentDirections.createToConfigureAirportLounge(
                    airportLoungeConfiguration = configuration,
                    productId = productVariant.productId,
                    variantKey = productVariant.key,
                    links = product.links?.toTypedArray()
                )
            }

            else -> null
        }

        // Navigates only when one of the three configuration types produced directions.
        navDirections?.run { findNavController().navigate(this) }
    }

    private fun navigateToConfirmAndPay(
        products: List<ProductVariant>,
        uberQuoteExpiryParams: UberQuoteExpiryParams?
    ) {
        // Tracking runs in the activity's scope rather than the view's
        requireActivity().lifecycleScope.launch {
            extrasViewModel.trackSelectedVariants(products)
        }

        // The variants are converted to an array for the navigation arguments. The quote expiry
        // stays null when no ride quote has been collected.
        val directions = AddExtrasFragmentDirections.createToConfirmAndPayExtras(
            spaceTitle = bookingViewModel.spaceTitle,
            allowPaypal = bookingViewModel.allowPaypal,
            booking = bookingViewModel.booking,
            selectedVariants = products.toTypedArray(),
            quoteExpiryParams = uberQuoteExpiryParams
        )

        findNavController().navigate(directions)
    }

    // region Setting Result Listeners
    private fun setResultListeners() {

        // If the bundle carries a configuration, it is applied together with the optional expiry.
        // A bundle without one leaves the selection unchanged.
        setFragmentResultListener("configure_product_request_key") { _, bundle ->
            val productConfig =
                bundle.getParcelable<ProductConfiguration>("product_configuration_result")
            val uberQuoteExpiryParams =
                bundle.getParcelable<UberQuoteExpiryParams>("fare_expiry_time_result")

            productConfig?.let {
                extrasViewModel.applyProductConfiguration(
                    it,
                    uberQuoteExpiryParams
                )
            }
        }

        // When configuration is skipped, the variant still waiting for configuration is
        // deselected. If no variant is pending or its product is not among the available ones, the
        // result is ignored.
        setFragmentResultListener("configure_product_skip_request_key") { _, _ ->
            val skippedVariant = extrasViewModel.pendingVariant ?: return@setFragmentResultListener
            val product = bookingViewModel.availableProducts
                .toList()
                .find { it.id == skippedVariant.productId } ?: return@setFragmentResultListener

            extrasViewModel.setVariantSelectedState(
                product = product,
                variant = skippedVariant,
                selected = false,
                maxSelectionsAllowedForProduct = product.maxSelectableVariants
            )
        }

        setFragmentResultListener(
            requestKey = "confirm_location_map_result"
        ) { _, bundle ->
            val newLatLng = bundle.getParcelable<LatLng>("confirm_location_map_position")
            val pickUpName = bundle.getString("confirm_location_map_place_name")

            // Nothing happens unless both the position and the place name came back.
            if (newLatLng != null && pickUpName != null) {
                // First, update the location in the ViewModel
                extrasViewModel.updatePickUpLocation(newLatLng, pickUpName)

                // Then, pick up the configuration flow
                val skippedVariant = extrasViewModel.pendingVariant ?: return@setFragmentResultListener
                val product = bookingViewModel.availableProducts
                    .toList()
                    .find { it.id == skippedVariant.productId } ?: return@setFragmentResultListener

                // The configuration is taken from the current selection, matched by product id and
                // key and read after the location update, rather than from the pending copy.
                val selectedVariant = extrasViewModel.selectedVariantsFlow.value.find {
                    it.productId == skippedVariant.productId && it.key == skippedVariant.key
                } ?: return@setFragmentResultListener

                // Only a ride configuration can continue to the ride setup screen; any other type
                // ends the listener here.
                val uberConfig = selectedVariant.productConfiguration as? ProductConfiguration.UberRideConfiguration
                    ?: return@setFragmentResultListener

                val directions = AddExtrasFragmentDirections.createToConfigureUber(
                    uberRideConfiguration = uberConfig,
                    productId = selectedVariant.productId,
                    variantKey = selectedVariant.key,
                    links = product.links?.toTypedArray(),
                    spaceDetails = bookingViewModel.spaceDetails
                )
                findNavController().navigate(directions)
            }
        }

        // Dismissing the quote expiry timer removes every ride product through the ViewModel.
        setFragmentResultListener("dismiss_quote_expiry_timer_result_key") { _, _ ->
            extrasViewModel.removeUberProducts()
        }

        // Receives the cart after the user comes back from confirm-and-pay. A missing array
        // becomes an empty list, and each element is cast to ProductVariant before the ViewModel
        // reconciles the selection.
        setFragmentResultListener("confirm_payment_extras_cart_updated_key") { _, bundle ->
            val products = bundle
                .getParcelableArray("confirm_and_pay_extras_products_key")
                ?.map { it as ProductVariant } ?: listOf()

            extrasViewModel.handleReturnedProducts(products)
        }
    }
    // endregion
}
