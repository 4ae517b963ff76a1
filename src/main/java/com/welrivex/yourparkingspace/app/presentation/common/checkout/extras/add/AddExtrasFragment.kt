/*
 * Hosts a Compose screen where extra products can be added to a parking booking, turning
 * navigation arguments into view model state and user actions into navigation. In onAttach it
 * injects dependencies, then gives the view model the currency locale and the default variants for
 * the offered products. Once the view exists, it collects one-off view model events and registers
 * fragment result listeners. Configuration screens report back through those result keys, which
 * update the view model's selection. The add-to-booking action folds the chosen variants into the
 * booking quote and opens confirm and pay.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.UberQuoteExpiryParams
import androidx.fragment.app.setFragmentResultListener
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.updateBookingQuoteWithSelectedVariants
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import java.text.NumberFormat
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AbandonedCartManager
import unnamed.AddExtrasFragmentArgs
import unnamed.AddExtrasScreen
import unnamed.ScreenName
import unnamed.showTextDialog

class AddExtrasFragment : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The viewModels delegate only calls the factory on first access, so viewModelFactory must
     * already be injected by then.
     */
    private val viewModel: AddExtrasViewModel by viewModels { viewModelFactory }

    @Inject lateinit var abandonedCartManager: AbandonedCartManager

    private val args by navArgs<AddExtrasFragmentArgs>()

    /**
     * Uses the same currency locale that onAttach gives the view model, so prices formatted here
     * and there use one locale; it is built on first use.
     */
    private val currencyFormat by lazy {
        NumberFormat.getCurrencyInstance(args.spaceDetails.currency.toJavaLocale())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before the next line, which is the first access to viewModel; with
        // viewModelFactory still uninitialised, that access would throw.
        coreComponent().inject(this)
        viewModel.locale = args.spaceDetails.currency.toJavaLocale()
        viewModel.selectDefaultVariants(args.availableProducts.toList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.trackScreenView("Add Extras", "add_space_extras")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = requireContext().let { context ->
        ComposeView(context).apply {
            // The composition is released when the fragment's view lifecycle is destroyed, not
            // when the view leaves the window, so it follows the same lifetime as the observers
            // started in onViewCreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AddExtrasScreen(
                    viewModel = viewModel,
                    availableProducts = args.availableProducts.toList(),
                    continueAction = ::navigateToConfigureProduct,
                    addToBookingAction = ::navigateToConfirmAndPay,
                    onBackButtonClick = { findNavController().navigateUp() },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both run each time a new view is created; registering a result listener again under the
        // same key replaces the earlier one.
        observeViewModel()
        registerResultListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, including each return from a configuration screen, not only on
        // first display.
        abandonedCartManager.trackScreen(
            screen = ScreenName.ADD_EXTRAS,
            title = args.spaceDetails.title,
            spaceId = args.spaceDetails.id,
            siteId = args.spaceDetails.siteId,
        )
    }

    /**
     * Does nothing if no offered product has the variant's productId. Uber rides first need a
     * selected pick-up location, or the call returns silently; they go to the map with isPickup
     * true, and the map result listener below then opens Uber configuration. Any other
     * configuration type yields null and no navigation.
     */
    private fun navigateToConfigureProduct(productVariant: ProductVariant) {
        val product = args.availableProducts.toList().firstOrNull {
            it.id == productVariant.productId
        } ?: return
        val navigationDirections = when (val productConfiguration = productVariant.productConfiguration) {
            is ProductConfiguration.UberRideConfiguration -> {
                val pickUpLocation = productConfiguration.pickUpState.selectedLocation ?: return
                AddExtrasDirections.toConfirmLocationMap(
                    uberRideConfiguration = productConfiguration,
                    productId = productVariant.productId,
                    variantKey = productVariant.key,
                    links = product.links?.toTypedArray(),
                    spaceDetails = args.spaceDetails,
                    initialPosition = pickUpLocation.location,
                    isPickup = true,
                )
            }
            is ProductConfiguration.AirportLoungeConfiguration -> {
                AddExtrasDirections.toConfigureAirportLounge(
                    airportLoungeConfiguration = productConfiguration,
                    productId = productVariant.productId,
                    variantKey = productVariant.key,
                    links = product.links?.toTypedArray(),
                )
            }
            is ProductConfiguration.FastTrackConfiguration -> {
                AddExtrasDirections.toConfigureFastTrack(
                    fastTrackConfiguration = productConfiguration,
                    productId = productVariant.productId,
                    variantKey = productVariant.key,
                    links = product.links?.toTypedArray(),
                )
            }
            else -> null
        }
        navigationDirections?.also {
            findNavController().navigate(navigationDirections)
        }
    }

    private fun navigateToConfirmAndPay(productVariants: List<ProductVariant>, expiryParams: UberQuoteExpiryParams?) {
        // Runs on the activity's scope, so tracking is not tied to this fragment's lifecycle and
        // can continue after navigation moves away.
        requireActivity().lifecycleScope.launch {
            viewModel.trackSelectedVariants(productVariants)
        }
        // Every checkout argument is forwarded unchanged except bookingQuote, which is rebuilt
        // with the chosen variants and priced with currencyFormat; expiryParams may be null.
        val navDirection = AddExtrasDirections.toConfirmAndPayFromExtras(
            spaceDetails = args.spaceDetails,
            vehicleSelectionDetails = args.vehicleSelectionDetails,
            shortTermParkingSessions = args.shortTermParkingSessions,
            longTermParkingDetails = args.longTermParkingDetails,
            bookingQuote = args.bookingQuote.updateBookingQuoteWithSelectedVariants(
                selectedProductVariants = productVariants,
                priceFormat = currencyFormat,
            ),
            promoCode = args.promoCode,
            isLoggedIn = args.isLoggedIn,
            reservationRequest = args.reservationRequest,
            popToDestination = args.popToDestination,
            quoteExpiryParams = expiryParams,
        )
        findNavController().navigate(navDirection)
    }

    private fun registerResultListeners() {
        // The configuration result is applied only when it is present; the fare expiry params are
        // optional and are passed on even when null.
        setFragmentResultListener("configure_product_request_key") { _, bundle ->
            val productConfig = bundle.getParcelable<ProductConfiguration>("product_configuration_result")
            val uberRideExpiryParams = bundle.getParcelable<UberQuoteExpiryParams>("fare_expiry_time_result")
            if (productConfig != null) {
                viewModel.applyProductConfiguration(productConfig, uberRideExpiryParams)
            }
        }

        // A skipped configuration deselects the pending variant, using the product's
        // maxSelectableVariants as the limit. This is ignored when there is no pending variant or
        // its product is not among the offered ones.
        setFragmentResultListener("configure_product_skip_request_key") { _, _ ->
            val pendingVariant = viewModel.pendingVariant ?: return@setFragmentResultListener
            val product = args.availableProducts.toList().firstOrNull { it.id == pendingVariant.productId }
                ?: return@setFragmentResultListener
            viewModel.setVariantSelectedState(
                product = product,
                variant = pendingVariant,
                selected = false,
                maxSelectionsAllowedForProduct = product.maxSelectableVariants,
            )
        }

        // The pick-up is applied only when both position and place name came back. The pending
        // variant is then looked up in selectedVariantsFlow by both product id and key. If it
        // holds an Uber ride configuration, the user goes straight on to Uber configuration.
        setFragmentResultListener("confirm_location_map_result") { _, bundle ->
            val position = bundle.getParcelable<LatLng>("confirm_location_map_position")
            val placeName = bundle.getString("confirm_location_map_place_name")
            if (position != null && placeName != null) {
                viewModel.updatePickUpLocation(position, placeName)
                viewModel.pendingVariant?.let { pendingVariant ->
                    val product = args.availableProducts.toList().firstOrNull { it.id == pendingVariant.productId }
                        ?: return@setFragmentResultListener
                    viewModel.selectedVariantsFlow.value.firstOrNull {
                        it.productId == pendingVariant.productId && it.key == pendingVariant.key
                    }?.let { selectedProductVariant ->
                        val productConfig = selectedProductVariant.productConfiguration as? ProductConfiguration.UberRideConfiguration ?: return@setFragmentResultListener
                        val navDirection = AddExtrasDirections.toConfigureUber(
                            uberRideConfiguration = productConfig,
                            productId = selectedProductVariant.productId,
                            variantKey = selectedProductVariant.key,
                            links = product.links?.toTypedArray(),
                            spaceDetails = args.spaceDetails,
                        )
                        findNavController().navigate(navDirection)
                    }
                }
            }
        }

        setFragmentResultListener("confirm_and_pay_cart_updated_key") { _, bundle ->
            val productVariants = bundle.getParcelableArray("confirm_payment_products_key")?.map { it as ProductVariant }.orEmpty()
            viewModel.handleReturnedProducts(productVariants)
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is at least STARTED. Collection stops on
            // stop and restarts on start, and it ends when the view lifecycle is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect(::handleViewModelEvents)
            }
        }
    }

    private fun handleViewModelEvents(event: AddExtrasViewModel.Event) {
        // QuoteExpired is the only event handled, and it shows a text dialog with the
        // expired-quote message.
        when (event) {
            is AddExtrasViewModel.Event.QuoteExpired -> {
                showTextDialog(message = getString(R.string.quote_expired_message))
            }
        }
    }

    companion object
}
