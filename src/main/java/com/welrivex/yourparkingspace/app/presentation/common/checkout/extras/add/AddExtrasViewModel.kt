/*
 * Keeps the list of checkout add-on variants the user has chosen in a state flow, enforces each
 * product's selection limit and reports every selection change to analytics. Callers first mark a
 * variant as pending, then apply a configuration or a pick-up location to it; both steps find
 * entries in the list by product id and key. Uber ride quote expiry is held in a separate nullable
 * state that drives an alert, and a rendezvous channel carries one-off quote-expired events. Ride
 * entries are dropped when a quote expires, when the returned products lack them, or on request,
 * and each of these paths also clears the expiry.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.UberQuoteExpiryParams
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ConfigurableProduct
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.UberLocation

import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager

class AddExtrasViewModel(
    private val analyticsManager: AnalyticsManager,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Entries keep their selection order, can span several products, and are not de-duplicated.
     */
    private val selectedVariantsState = MutableStateFlow<List<ProductVariant>>(emptyList())
    val selectedVariantsFlow: StateFlow<List<ProductVariant>>
        get() = selectedVariantsState

    // This is null when the alert dialog is not on screen
    // When set to an object, it shows the alert dialog for a quote expiry
    private val uberQuoteExpiryState = MutableStateFlow<UberQuoteExpiryParams?>(value = null)
    val uberQuoteExpiryFlow: Flow<UberQuoteExpiryParams?>
        get() = uberQuoteExpiryState.asStateFlow()

    /**
     * A default Channel is rendezvous, so send suspends until a collector receives, and
     * receiveAsFlow hands each event to one collector only.
     */
    private val events = Channel<Event>()
    val eventFlow = events.receiveAsFlow()

    /**
     * The variant whose configuration is currently being edited
     */
    var pendingVariant: ProductVariant? = null
        private set
    /**
     * Read only when an applied configuration has a selected quote; it must be set before then or
     * accessing it throws.
     */
    lateinit var locale: Locale

    sealed class Event {
        object QuoteExpired : Event()
    }

    fun setVariantSelectedState(
        product: Product,
        variant: ProductVariant,
        selected: Boolean,
        maxSelectionsAllowedForProduct: Int?
    ) {
        selectedVariantsState.update { oldSelection ->
            // without a limit for this product, the variant is simply added or removed
            if (maxSelectionsAllowedForProduct == null) {
                trackVariantSelection(variant, selected = selected)
                return@update modifySelections(selected, oldSelection, variant)
            }

            // calculate how many variants are already selected
            val currentSelectedForProduct = oldSelection.count { it.productId == variant.productId }
            // Example with a limit of 2: one already selected gives 2, which fits, so the variant
            // is appended; two already selected gives 3, so both are tracked as deselected and the
            // new variant replaces them alone.
            val selectionsIfTrue = currentSelectedForProduct + 1

            // if it has been selected
            // - and the maximum selections allowed for product = 0 then deselect.
            // - else if it stays within maxSelectionsAllowedForProduct, then simply add the variant
            // - else deselect all variants of the product,
            //  and keep only the selected variant selected
            if (selected) {
                // Here the product's entries are tracked as deselected and removed, and the new
                // variant is neither added nor tracked.
                if (maxSelectionsAllowedForProduct == 0) {
                    deselectProductVariants(product, oldSelection)
                    oldSelection.filter { it.productId != variant.productId }
                } else {
                    if (selectionsIfTrue <= maxSelectionsAllowedForProduct) {
                        trackVariantSelection(variant, selected)
                        modifySelections(selected, oldSelection, variant)
                    } else {
                        deselectProductVariants(product, oldSelection)
                        trackVariantSelection(variant, selected)
                        oldSelection.filter { it.productId != variant.productId }
                            .plus(variant)
                    }
                }
            } else {
                trackVariantSelection(variant, selected)
                modifySelections(selected, oldSelection, variant)
            }
        }

        // Deselecting the Uber park and go product resets the uber expiry.
        val isUberConfigurable = product.key == ConfigurableProduct.UBER_PARK_AND_GO.key
        // Runs after the list update, and only on deselection; this matches by product key, while
        // removeUberProducts matches by configuration type.
        if (isUberConfigurable && !selected) {
            resetUberQuoteExpiry()
        }
    }

    fun applyProductConfiguration(
        productConfiguration: ProductConfiguration,
        uberQuoteExpiryParams: UberQuoteExpiryParams?
    ) {
        // Without a pending variant nothing changes, not even the expiry state.
        val variant = pendingVariant ?: return

        selectedVariantsState.value = selectedVariantsState.value.map {
            if (variant.productId == it.productId && variant.key == it.key) {
                // The price comes from the selected ride or quote; when none is selected the price
                // becomes null, and every entry matching the pending variant's id and key is
                // updated.
                val variantPrice = when (productConfiguration) {
                    is ProductConfiguration.UberRideConfiguration ->
                        productConfiguration.selectedRide?.quote?.toMonetaryValue(locale)
                    is ProductConfiguration.FastTrackConfiguration ->
                        productConfiguration.selectedQuote?.quote?.toMonetaryValue(locale)
                    is ProductConfiguration.AirportLoungeConfiguration ->
                        productConfiguration.selectedQuote?.quote?.toMonetaryValue(locale)
                }
                it.copy(
                    price = variantPrice,
                    productConfiguration = productConfiguration
                )
            } else {
                it
            }
        }
        // A null argument leaves any stored expiry in place rather than clearing it.
        uberQuoteExpiryParams?.let {
            uberQuoteExpiryState.value = it
        }
    }

    fun selectDefaultVariants(products: List<Product>) {
        // toMap keys by product, so when a product has several default variants only the last one
        // is selected; defaults A and B leave just B.
        products
            .flatMap { product -> product.variants.filter { it.selectedByDefault }.map { product to it } }
            .toMap()
            .forEach { (product, variant) ->
                setVariantSelectedState(
                    product = product,
                    variant = variant,
                    selected = true,
                    maxSelectionsAllowedForProduct = product.maxSelectableVariants
                )
            }
    }

    /**
     * Removes the Uber ride products when they were selected but are missing
     * from the returned products
     */
    fun handleReturnedProducts(returnedProducts: List<ProductVariant>) {
        val selectedProducts = selectedVariantsState.value

        // Removal happens only if a selected entry has a ride configuration and no returned
        // variant has one.
        val shouldRemoveUberRide = selectedProducts.any {
            it.productConfiguration is ProductConfiguration.UberRideConfiguration
        } && !returnedProducts.any {
            it.productConfiguration is ProductConfiguration.UberRideConfiguration
        }

        if (shouldRemoveUberRide) {
            // The removal runs in a coroutine launched on mainDispatcher, not inline in this call.
            removeUberProducts()
        }
    }

    fun deselectProductVariants(
        product: Product,
        selectedVariants: List<ProductVariant>
    ) {
        // Only reports deselection to analytics; the callers drop the entries from the list
        // themselves.
        selectedVariants
            .filter { product.id == it.productId }
            .forEach { trackVariantSelection(it, false) }
    }

    private fun modifySelections(
        selected: Boolean,
        oldSelection: List<ProductVariant>,
        variant: ProductVariant
    ) = if (selected) {
        // Appends without checking for an existing equal entry.
        oldSelection + variant
    } else {
        // Removal matches on product id and key, so variants of other products with the same key
        // stay selected.
        oldSelection.filter { !(it.productId == variant.productId && it.key == variant.key) }
    }

    fun trackSelectedVariants(selectedProductVariants: List<ProductVariant>) {
        analyticsManager.apply {
            trackSelectedVariants(selectedProductVariants.map {
                it.toAnalyticsSelectionProduct()
            })
        }
    }

    fun logOutboundLinkClickEvent(linkUrl: String) = analyticsManager.trackLinkClicked(linkUrl)

    fun trackScreenView(screenName: String, screenClass: String) =
        analyticsManager.trackScreenView(screenName, screenClass)

    /**
     * Tracks a variant being selected or deselected
     */
    fun trackVariantSelection(
        variant: ProductVariant,
        selected: Boolean
    ) {
        analyticsManager.trackVariantSelection(
            variant.toAnalyticsSelectionProduct(),
            selected
        )
    }

    /**
     * Removes the Uber products and emits [Event.QuoteExpired] when a quote expiry is set
     */
    fun onQuoteExpired() = viewModelScope.launch(mainDispatcher) {
        // Without a stored expiry nothing is removed and no event is sent, so an expiry arriving
        // after a reset is ignored.
        if (uberQuoteExpiryState.value != null) {
            removeUberProducts()
            events.send(Event.QuoteExpired)
        }
    }

    fun resetUberQuoteExpiry() {
        uberQuoteExpiryState.value = null
    }

    fun removeUberProducts() = viewModelScope.launch(mainDispatcher) {
        selectedVariantsState.update {
            // Matching by configuration type drops every variant carrying a ride configuration,
            // whatever its product.
            it.filter { variant ->
                variant.productConfiguration !is ProductConfiguration.UberRideConfiguration
            }
        }
        resetUberQuoteExpiry()
    }

    fun updatePickUpLocation(position: LatLng, locationName: String) {
        val uberLocation = UberLocation(locationName, position)
        // Without a pending variant the list is left unchanged.
        val variant = pendingVariant ?: return

        selectedVariantsState.update { variants ->
            variants.map {
                if (variant.productId == it.productId && variant.key == it.key) {
                    // The matching entry must hold an UberRideConfiguration; any other value, null
                    // included, makes the cast throw.
                    val configuration =
                        it.productConfiguration as ProductConfiguration.UberRideConfiguration
                    it.copy(
                        productConfiguration = configuration.copy(
                            pickUpState = configuration.pickUpState.copy(selectedLocation = uberLocation)
                        )
                    )
                } else {
                    it
                }
            }
        }
    }

    fun setPendingVariant(productVariant: ProductVariant) {
        // Needed before applyProductConfiguration or updatePickUpLocation, which both do nothing
        // while this is null.
        pendingVariant = productVariant
    }
}
