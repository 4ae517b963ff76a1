/*
 * Holds the purchased extras and the available add-on products for one booking as state flows, and
 * sends one-off UI events through a channel alongside a debounced loading flag. setUpViewModel has
 * to run before refreshBookingProducts or cancelExtra, because they read the booking it assigns.
 * Purchased variants pass through updateProductLinks whenever they are set, which adds query
 * parameters to the Uber contact link and drops that link until the ride is completed. Cancelling
 * an extra runs the cancel call, then reloads purchased variants and available products in
 * parallel before sending CancelSuccess. The driver-call handlers only turn their inputs into
 * events.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBookingProduct
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookingProducts
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.RequestPostRideUberCallback
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.usecase.FetchAvailableProductsForStandardSpace
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import timber.log.Timber
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager

class ManageExtrasViewModel(
    private val fetchAvailableProductsUseCase: FetchAvailableProductsForStandardSpace,
    private val cancelBookingProduct: CancelBookingProduct,
    private val getBookingProducts: GetBookingProducts,
    private val requestPostRideUberCallback: RequestPostRideUberCallback,
    private val getUser: GetUser,
    private val analyticsManager: AnalyticsManager,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Assigned only inside the setUpViewModel coroutine; reading booking.id before that coroutine
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var booking: Booking
    /**
     * Stays null until setup; while null, cancelExtra skips reloading the available products.
     */
    private var spaceDetails: SpaceDetails? = null

    private val purchasedProductVariants = MutableStateFlow<List<PurchasedProductVariantFull>>(emptyList())
    val purchasedProductVariantsFlow: StateFlow<List<PurchasedProductVariantFull>> = purchasedProductVariants.asStateFlow()

    private val availableProducts = MutableStateFlow<List<Product>>(emptyList())
    val availableProductsFlow: StateFlow<List<Product>> = availableProducts.asStateFlow()

    /**
     * A default Channel is rendezvous, so each send suspends until a collector takes the event,
     * and receiveAsFlow hands each event to a single collector only.
     */
    private val eventChannel = Channel<ManageExtrasEvent>()
    val events: Flow<ManageExtrasEvent> = eventChannel.receiveAsFlow()

    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * A value reaches collectors only if it lasts 500 ms, so a short operation never shows a
     * spinner: true followed by false 200 ms later yields only false.
     */
    val debouncedLoading: Flow<Boolean> = _loading.asStateFlow().debounce(500)

    fun setUpViewModel(
        spaceDetails: SpaceDetails,
        booking: Booking,
        purchasedProductVariants: List<PurchasedProductVariantFull>,
        availableProducts: List<Product>
    ) {
        // Values are assigned inside a coroutine on mainDispatcher, so a caller reading the flows
        // right after this call may still see the old values.
        viewModelScope.launch(mainDispatcher) {
            this@ManageExtrasViewModel.spaceDetails = spaceDetails
            this@ManageExtrasViewModel.booking = booking
            // May suspend to fetch the user when an Uber product is present.
            this@ManageExtrasViewModel.purchasedProductVariants.value = updateProductLinks(purchasedProductVariants)
            this@ManageExtrasViewModel.availableProducts.value = availableProducts
            analyticsManager.logScreenView("Manage extras", "manage_extras")
        }
    }

    fun refreshBookingProducts() {
        viewModelScope.launch(mainDispatcher) {
            // The flag is cleared again after an Error result too, because fetchBookingProducts
            // only logs that case.
            _loading.emit(true)
            fetchBookingProducts(booking.id)
            _loading.emit(false)
        }
    }

    private suspend fun fetchBookingProducts(bookingId: Long) {
        // On success, a null list becomes empty, and the state is updated before VariantsLoaded is
        // sent. On error the state is left as it was.
        getBookingProducts.execute(bookingId).let {
            when (it) {
                is Result.Success -> {
                    val updatedProductVariants = updateProductLinks(it.value.orEmpty())
                    purchasedProductVariants.value = updatedProductVariants
                    eventChannel.send(ManageExtrasEvent.VariantsLoaded(updatedProductVariants))
                }
                is Result.Error -> Timber.e("fetchBookingProducts: ${it.type}")
            }
        }
    }

    /**
     * Returns the list unchanged when it holds no Uber product or when the user can't be fetched.
     * Otherwise only Uber variants are changed: their "Contact Uber" link gets ride_id, email and
     * phone_number query parameters and is kept only for a completed ride. Other links and
     * non-Uber variants pass through as they are.
     */
    private suspend fun updateProductLinks(list: List<PurchasedProductVariantFull>): List<PurchasedProductVariantFull> {
        // No Uber product. Just pass on the variants as it is.
        if (list.firstOrNull { it.productData is PurchasedProductData.PurchasedUberProductData } == null) return list

        // There is a Uber product. Let's fetch the user to access email.
        val user: User = fetchUser() ?: return list

        return list.map {
            val uberProduct = it.productData as? PurchasedProductData.PurchasedUberProductData
            val extraLinks = if (uberProduct != null) {
                it.links.map { p: ProductLink ->
                    if (p.text == "Contact Uber") {
                        // The existing link becomes the encoded path and the parameters are
                        // appended after it, e.g. link L with rideId "r1" gives
                        // "L?ride_id=r1&email=…&phone_number=…". A null rideId is sent as an empty
                        // value.
                        val builtUri: Uri = Uri.Builder()
                            .encodedPath(p.link)
                            .apply {
                                appendQueryParameter("ride_id", uberProduct.rideId ?: "")
                                appendQueryParameter("email", user.email)
                                appendQueryParameter("phone_number", uberProduct.phoneNumber)
                            }
                            .build()
                        Timber.d("Contact Uber url: $builtUri")
                        p.copy(link = builtUri.toString())
                    } else {
                        p
                    }
                }.filterNot {
                    // Runs after the map, so the rewritten link is dropped whenever the status is
                    // anything other than COMPLETED, including null.
                    it.text == "Contact Uber" && uberProduct?.status != PurchasedProductData.PurchasedUberProductData.RideStatus.COMPLETED
                }
            } else {
                it.links
            }
            it.copy(links = extraLinks)
        }
    }

    /**
     * Collapses the Result to a nullable User and discards the error detail.
     */
    private suspend fun fetchUser(): User? {
        return getUser.execute().let {
            when (it) {
                is Result.Success -> it.value
                is Result.Error -> null
            }
        }
    }

    /**
     * Fetches the user before starting the reloads, because the available-products query needs it.
     */
    fun cancelExtra(variantId: Int, cancellationSuccessMessage: String) {
        viewModelScope.launch(mainDispatcher) {
            _loading.emit(true)
            cancelBookingProduct.execute(booking.id, variantId).let {
                if (it is Result.Success) {

                    val user: User? = fetchUser()

                    // Both async blocks inherit mainDispatcher and run interleaved on it, not on
                    // separate threads.
                    val bookingProductFetchJob: Deferred<Unit> = async {
                        fetchBookingProducts(booking.id)
                    }

                    val availableProductsFetchJob = async {
                        // Any missing input (space, spaceDetails, user or location) ends this job
                        // silently, and then no ProductsAvailable event is sent. The price string
                        // is parsed and rounded, e.g. "12.5" gives 13, and a non-numeric price
                        // gives null.
                        val space = booking.space ?: return@async
                        val spaceDetails = spaceDetails ?: return@async
                        val products = fetchAvailableProductsUseCase.execute(
                            spaceDetails = spaceDetails,
                            startDate = booking.start,
                            isLongTerm = !booking.isHourly,
                            user = user ?: return@async,
                            location = space.location ?: return@async,
                            currencyCode = space.currency.value,
                            price = booking.price?.toDoubleOrNull()?.roundToInt()
                        )
                        availableProducts.emit(products)
                        eventChannel.send(ManageExtrasEvent.ProductsAvailable(products))
                    }

                    // Waiting for both jobs means CancelSuccess is sent after VariantsLoaded and
                    // any ProductsAvailable event.
                    bookingProductFetchJob.await()
                    availableProductsFetchJob.await()

                    // Send cancellation event
                    eventChannel.send(ManageExtrasEvent.CancelSuccess(cancellationSuccessMessage))
                } else if (it is Result.Error) {
                    Timber.e("Failed to cancel extra with id $variantId")
                }
            }
            // Reached on both success and error, so the loading flag is always reset.
            _loading.emit(false)
        }
    }

    fun onEditExtraButtonClick(variantId: Int) {
        viewModelScope.launch(mainDispatcher) {
            // Searches the current state; an unknown id sends no event.
            val variant = purchasedProductVariants.value.firstOrNull { it.id == variantId }
            if (variant != null) {
                eventChannel.send(ManageExtrasEvent.ProductVariantSelected(variant))
            }
        }
    }

    /**
     * Only relays the text. The event carries the same variantId and success message that
     * cancelExtra takes.
     */
    fun showConfirmCancelMessage(variantId: Int, cancelConfirmMessage: String, cancellationSuccessMessage: String) {
        viewModelScope.launch(mainDispatcher) {
            eventChannel.send(
                ManageExtrasEvent.CancelConfirm(
                    variantId = variantId,
                    message = cancelConfirmMessage,
                    cancellationSuccessMessage = cancellationSuccessMessage
                )
            )
        }
    }

    fun requestDriverCallback(
        purchasedProductId: String,
        userPhoneNumber: String
    ) {
        viewModelScope.launch(mainDispatcher) {
            // Reduces the Result to a Boolean; the event also carries the user's phone number.
            val requestSuccessful: Boolean =
                when (val res = requestPostRideUberCallback.execute(purchasedProductId, userPhoneNumber)) {
                    is Result.Success -> true
                    is Result.Error -> false
                }
            eventChannel.send(ManageExtrasEvent.DriverCallResult(requestSuccessful, userPhoneNumber))
        }
    }

    /**
     * Records the click for analytics only and opens nothing itself.
     */
    fun openLink(linkUrl: String) {
        analyticsManager.trackLinkClicked(linkUrl)
    }

    fun handleCallDriver(
        purchasedProductId: String,
        driverPhoneNumber: String?,
        userPhoneNumber: String,
        isRideCompleted: Boolean
    ) {
        // A completed ride asks for a callback, with the same arguments requestDriverCallback
        // takes. Otherwise the driver's number is sent if known, and if it is null no event is
        // sent.
        viewModelScope.launch(mainDispatcher) {
            if (isRideCompleted) {
                eventChannel.send(ManageExtrasEvent.DriverCallRequested(purchasedProductId, userPhoneNumber))
            } else if (driverPhoneNumber != null) {
                eventChannel.send(ManageExtrasEvent.DriverNumberReady(driverPhoneNumber))
            }
        }
    }

    /**
     * The one-off events delivered through the events flow.
     */
    sealed class ManageExtrasEvent {
        class VariantsLoaded(val variants: List<PurchasedProductVariantFull>) : ManageExtrasEvent()
        class ProductsAvailable(val products: List<Product>) : ManageExtrasEvent()
        class ProductVariantSelected(val productVariant: PurchasedProductVariantFull) : ManageExtrasEvent()
        class CancelSuccess(val cancellationSuccessMessage: String) : ManageExtrasEvent()
        class CancelConfirm(val variantId: Int, val message: String, val cancellationSuccessMessage: String) : ManageExtrasEvent()
        class DriverCallResult(val success: Boolean, val userPhoneNumber: String) : ManageExtrasEvent()
        class DriverNumberReady(val driverContactNumber: String) : ManageExtrasEvent()
        class DriverCallRequested(val purchasedProductId: String, val userPhoneNumber: String) : ManageExtrasEvent()
    }
}
