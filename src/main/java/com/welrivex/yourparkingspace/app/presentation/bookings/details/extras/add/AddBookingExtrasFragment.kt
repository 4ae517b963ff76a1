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
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.AddExtrasViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.UberQuoteExpiryParams
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

import javax.inject.Inject

import kotlinx.coroutines.launch

import unnamed.AddBookingExtrasFragmentArgs
import unnamed.AddExtrasScreen
import unnamed.Injector
import unnamed.StringResources
import unnamed.showTextDialog

class AddBookingExtrasFragment : Fragment() {

    private val extrasViewModel: AddExtrasViewModel by viewModels { viewModelFactory }
    /**
     * Holds the navigation arguments, read from the fragment's arguments bundle, not a view model.
     */
    private val bookingViewModel: AddBookingExtrasFragmentArgs by navArgs()

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first: the extrasViewModel delegate reads the lateinit
        // viewModelFactory on first access, so touching it earlier throws
        // UninitializedPropertyAccessException.
        Injector.component(this).inject(this)

        // This runs on every attach, including after recreation, so the locale and default
        // variants are set again each time.
        extrasViewModel.setLocale(bookingViewModel.booking.currency.locale)
        extrasViewModel.selectDefaultVariants(bookingViewModel.products.toList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate so the screen view is tracked once per fragment instance, not again
        // each time the view is recreated on return from the back stack.
        extrasViewModel.trackScreenView("Add Booking Extras", "add_booking_extras")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Drops the composition when the view's lifecycle is destroyed, so it does not outlive
            // the view while this fragment sits on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AddExtrasScreen(
                    viewModel = extrasViewModel,
                    products = bookingViewModel.products.toList(),
                    embedded = false,
                    openConfiguration = { variant ->
                        openProductConfiguration(variant)
                    },
                    continueCheckout = { variants, params ->
                        navigateToConfirmAndPay(variants, params)
                    },
                    // Bound to the nav controller found from this view
                    onBackClick = findNavController()::navigateUp
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // Registered per view. Registering again for the same request key replaces the earlier
        // listener.
        setResultListeners()
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is at least STARTED; collection stops when
            // it drops below and ends with the view's lifecycle.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                extrasViewModel.eventFlow.collect { event ->
                    handleViewModelEvents(event)
                }
            }
        }
    }

    private fun handleViewModelEvents(event: AddExtrasViewModel.Event) {
        when (event) {
            is AddExtrasViewModel.Event.QuoteExpired -> {
                showTextDialog(message = getString(StringResources.quoteExpiredMessage))
            }
        }
    }

    private fun openProductConfiguration(productVariant: ProductVariant) {
        // If the variant's product is not among the arguments, nothing opens.
        val product = bookingViewModel.products
            .toList()
            .find { it.id == productVariant.productId }
            ?: return

        // Any other configuration type gives null, and no navigation happens.
        val navDirections: NavDirections? = when (val configuration = productVariant.productConfiguration) {
            is ProductConfiguration.UberRideConfiguration -> {
                // Without a location the Uber flow cannot open, so this returns without
                // navigating.
                val locationParams = bookingViewModel.locationSearchParams.location ?: return
                AddExtrasFragmentDirections.createToConfirmLocationMap(
                    parkingAreaConfiguration = configuration,
                    productId = productVariant.productId,
                    productName = productVariant.key,
                    selectableVariants = product.links?.toTypedArray(),
                    locationSearchParams = bookingViewModel.locationSearchParams,
                    locationPosition = locationParams,
                    fromExtras = true
                )
            }

            is ProductConfiguration.FastTrackConfiguration -> {
                AddExtrasFragmentDirections.createToConfigureFastTrack(
                    configuration = configuration,
                    productId = productVariant.productId,
                    productName = productVariant.key,
                    selectableVariants = product.links?.toTypedArray()
                )
            }

            is ProductConfiguration.AirportLoungeConfiguration -> {
                AddExtrasFragmentDirections.createToConfigureAirportLounge(
                    configuration = configuration,
                    productId = productVariant.productId,
                    productName = productVariant.key,
                    selectableVariants = product.links?.toTypedArray()
                )
            }

            else -> null
        }

        navDirections?.run { findNavController().navigate(this) }
    }

    private fun navigateToConfirmAndPay(
        products: List<ProductVariant>,
        uberQuoteExpiryParams: UberQuoteExpiryParams?
    ) {
        // Tracking runs in the activity's scope rather than the view's
        requireActivity().lifecycleScope.launch {
            // Launched before navigating, so leaving this fragment does not cancel the tracking.
            extrasViewModel.trackSelectedVariants(products)
        }

        val checkoutData = bookingViewModel.checkoutData
        val booking = bookingViewModel.booking
        val bookingId = bookingViewModel.bookingId

        val directions = AddExtrasFragmentDirections.createToConfirmAndPayExtras(
            checkoutData = checkoutData,
            bookingId = bookingId,
            booking = booking,
            products = products.toTypedArray(),
            uberQuoteExpiryParams = uberQuoteExpiryParams
        )

        findNavController().navigate(directions)
    }

    // region Setting Result Listeners
    private fun setResultListeners() {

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

        // Skipping configuration deselects the pending variant, so it is not kept without a
        // configuration.
        setFragmentResultListener("configure_product_skip_request_key") { _, _ ->
            val skippedVariant = extrasViewModel.pendingVariant ?: return@setFragmentResultListener
            val product = bookingViewModel.products
                .toList()
                .find { it.id == skippedVariant.productId } ?: return@setFragmentResultListener

            extrasViewModel.updateSelection(
                product = product,
                variant = skippedVariant,
                selected = false,
                maxSelectable = product.maxSelectableVariants
            )
        }

        setFragmentResultListener(
            requestKey = "confirm_location_map_result"
        ) { _, bundle ->
            val newLatLng = bundle.getParcelable<LatLng>("confirm_location_map_position")
            val pickUpName = bundle.getString("confirm_location_map_place_name")

            // Both values are required. A partial result is ignored and the location stays
            // unchanged.
            if (newLatLng != null && pickUpName != null) {
                // First, update the location in the ViewModel
                extrasViewModel.updatePickUpLocation(newLatLng, pickUpName)

                // Then, pick up the configuration flow
                val skippedVariant = extrasViewModel.pendingVariant ?: return@setFragmentResultListener
                val product = bookingViewModel.products
                    .toList()
                    .find { it.id == skippedVariant.productId } ?: return@setFragmentResultListener

                // Matches on product id and key together and uses the first match.
                val selectedVariant = extrasViewModel.selectedVariantsFlow.value.find {
                    it.productId == skippedVariant.productId && it.key == skippedVariant.key
                } ?: return@setFragmentResultListener

                // Only an Uber configuration continues to the Uber step. Any other type stops
                // here, after the location has already been updated.
                val uberConfig = selectedVariant.productConfiguration as? ProductConfiguration.UberRideConfiguration
                    ?: return@setFragmentResultListener

                val directions = AddExtrasFragmentDirections.createToConfigureUber(
                    configuration = uberConfig,
                    productId = selectedVariant.productId,
                    productName = selectedVariant.key,
                    selectableVariants = product.links?.toTypedArray(),
                    locationSearchParams = bookingViewModel.locationSearchParams
                )
                findNavController().navigate(directions)
            }
        }

        // Dismissing the quote expiry timer drops every Uber product from the selection.
        setFragmentResultListener("dismiss_quote_expiry_timer_result_key") { _, _ ->
            extrasViewModel.removeUberProducts()
        }

        setFragmentResultListener("confirm_payment_extras_cart_updated_key") { _, bundle ->
            val products = bundle
                .getParcelableArray("confirm_and_pay_extras_products_key")
                ?.map { it as ProductVariant } ?: listOf()

            extrasViewModel.handleReturnedProducts(products)
        }
    }
    // endregion
}
