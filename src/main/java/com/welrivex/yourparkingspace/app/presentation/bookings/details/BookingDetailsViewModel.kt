/*
 * Drives the booking details screen. setUpViewModel loads the user, the space details (standard or
 * MPP), the MPP tariff, extras and purchased products into state flows. Most screen actions only
 * store an EventRequest. The loading flow combines that request with the loaded data, sends the
 * matching EventResult through the event channel once the data is present, and reports loading as
 * true until then. Barrier control is built from the space access info and later re-emitted as
 * copies when a barrier opens or becomes enabled, while booking updates, receipts and refreshes
 * call use cases and report back through ViewEvent messages or callbacks.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.DownloadReceipt
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookingProducts
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetParkSpacesUseCase
import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl.Barrier
import com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl.BarrierControl
import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.BookingAlertMessage
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblem
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.di.qualifier.UserToken
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.data.model.ApiResponseProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.data.date.SystemTimeProvider.Companion.MILLI_PER_MINUTE
import com.welrivex.yourparkingspace.data.space.api.models.ConfirmUpdateRequestNoPayment
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiPostBookingProductQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiProductQuote
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ConfigurableProduct
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductPurchaseStage
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.removeConfigurableProducts
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.removeNonPurchaseableVariants
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails
import com.welrivex.yourparkingspace.domain.usecase.GetMppSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceAccessInfo
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetPostBookingProductQuotes
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts
import com.welrivex.yourparkingspace.domain.usecase.mpp.GetMppTariff
import com.welrivex.yourparkingspace.ui.compose.countDownTimer.DAY
import com.welrivex.yourparkingspace.utils.toPence
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.InputStream
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Screen state lives in flows, LiveData and channels, plus a few plain fields (vehicles,
 * bookAgainTimes, mppSpaceDetails, mppSpaceTariff) that are not observable; these are only read
 * when an action runs or when another flow makes the loading combine run again.
 */
@Suppress("TooManyFunctions")
@HiltViewModel
class BookingDetailsViewModel @Inject constructor(
    internal val getUserVehicles: GetUserVehicles,
    internal val getSpaceDetails: GetSpaceDetails,
    internal val getMppSpaceDetails: GetMppSpaceDetails,
    private val getSpaceAccessInfo: GetSpaceAccessInfo,
    private val downloadReceipt: DownloadReceipt,
    private val updateBooking: UpdateBooking,
    internal val getParkSpaces: GetParkSpacesUseCase,
    private val remoteConfig: FirebaseRemoteConfig,
    private val analyticsManager: AnalyticsManager,
    internal val getMppTariff: GetMppTariff,
    private val appState: AppState,
    private val getUser: GetUser,
    @UserToken private val authTokenStore: AuthTokenStore,
    private val searchForProducts: SearchForProducts,
    private val getBookingProducts: GetBookingProducts,
    private val searchForProductQuotes: GetPostBookingProductQuotes,
    private val getBookingDetails: GetBookingDetails
) : ViewModel() {

    /**
     * The remote config value is multiplied by MILLI_PER_MINUTE so it can be compared with
     * Date.time values. It widens the booking window on both sides when barrier control is shown
     * or enabled: a value of 2 lets the barrier be enabled from 2 × MILLI_PER_MINUTE milliseconds
     * before the start until the same amount after the end. It is read once at construction.
     */
    private val barrierControlLeeway: Double =
        remoteConfig.getDouble("barrier_UI_status_change_interval") * MILLI_PER_MINUTE

    /**
     * Last map state sent through _expandMapEvent; updateMapState compares against it so that only
     * changes are sent.
     */
    private var isMapExpanded = false

    /**
     * Plain field, not a flow: the loading combine reads it only when one of its inputs emits,
     * which is why setMppSpaceDetails assigns it before emitting the patched booking.
     */
    var mppSpaceDetails: MppSpaceDetails? = null
        private set
    /**
     * Stays null until getSpaceTariff's retry returns a tariff. An MPP AmendBooking request keeps
     * loading on until then, and the showLoading(false) emitted after the fetch makes the combine
     * run again and see it.
     */
    var mppSpaceTariff: MppTariff? = null
        private set

    // Rokt checks
    val showRoktOffer: Boolean =
        remoteConfig.getBoolean("show_rokt_offers") &&
            remoteConfig.getBoolean("show_rokt_offer_bookingdetails")

    /**
     * Set to true after the user's saved vehicles are fetched successfully, whether or not a
     * booking is loaded yet.
     */
    private val _vehiclesReady = MutableLiveData(false)
    val vehiclesReady: LiveData<Boolean> = _vehiclesReady

    /**
     * Vehicles for a standard booking: the booking's own vehicle plus the user's saved ones, kept
     * unique by id. distinctBy keeps the first entry for each id, so whichever copy was added
     * first wins.
     */
    private var vehicles: MutableList<Vehicle> = mutableListOf()

    /**
     * Used for MPP bookings: the booking's vehicle, or the user's saved vehicle with the same
     * registration once vehicles are loaded. Express bookings set it straight from the booking in
     * setUpViewModel.
     */
    private val _mppVehicle = MutableStateFlow<Vehicle?>(null)
    val mppVehicle: StateFlow<Vehicle?> = _mppVehicle.asStateFlow()

    /**
     * Start and optional end offered when booking the same space again. It starts as (now, now)
     * and is recomputed by getBookAgainTimes in setUpViewModel, and in updateBooking for non-MPP
     * bookings.
     */
    private var bookAgainTimes: Pair<Date, Date?> = Date().let { Pair(it, it) }

    /**
     * Turned false by getStandardSpaceBookAgainInfo when the space is disabled or unapproved.
     * After that, bookAgain asks for SimilarSpaces instead of BookAgain.
     */
    private val _bookAgainAvailable = MutableStateFlow(true)
    val bookAgainAvailable = _bookAgainAvailable.asStateFlow()

    /**
     * Also re-emitted as patched copies by setMppSpaceDetails and handleGetUserVehiclesSuccess;
     * each change makes the loading combine run again.
     */
    internal val _booking = MutableStateFlow<Booking?>(null)
    val booking = _booking.asStateFlow()

    /**
     * Raised and lowered around slow calls (tariff, receipt, booking update, extras refresh, space
     * lookup). The loading flow passes it through only while no event request is pending.
     */
    internal val showLoading = MutableStateFlow(false)

    /**
     * Null means no pending request, so loading just follows showLoading.
     * A StateFlow only notifies collectors when its value changes, so emitting the same request
     * twice in a row is delivered once.
     */
    internal val _eventRequest = MutableStateFlow<EventRequest?>(null)

    /**
     * Emitted by setStandardSpaceDetails once the retried fetch succeeds. It stays null for MPP
     * bookings, so requests that wait on it keep loading on for them.
     */
    private val _standardSpaceDetails = MutableStateFlow<SpaceDetails?>(null)
    val standardSpaceDetails: Flow<SpaceDetails?> = _standardSpaceDetails

    /**
     * First set to the purchaseable products, then replaced by the same list with quoted
     * convenience fees when quoting succeeds. updateAvailableProducts can overwrite it from
     * outside.
     */
    private val _availableProducts = MutableStateFlow<List<Product>?>(null)
    val availableProducts: Flow<List<Product>?> = _availableProducts

    /**
     * Products already bought for this booking, refreshed by fetchBookingProducts. haveUberBooking
     * reads it before a cancellation.
     */
    private val _purchasedProducts = MutableStateFlow<List<PurchasedProductVariantFull>?>(null)
    val purchasedProducts: Flow<List<PurchasedProductVariantFull>?> = _purchasedProducts

    /**
     * Up to five spaces sorted by NearbySpacesDistanceComparator, fetched only when the booked
     * space is disabled or unapproved. The SimilarSpaces request waits for it.
     */
    private val _nearbySpaces = MutableStateFlow<List<SpaceSearchResult>?>(null)

    /**
     * Rendezvous channel: each send suspends until the screen receives it, and receiveAsFlow hands
     * each event to one collector only.
     */
    private val _event = Channel<EventResult>()
    val event = _event.receiveAsFlow()

    /**
     * Each alert reaches a single collector once; sendMessage suspends in its own coroutine until
     * the alert is received.
     */
    private val _messages = Channel<BookingAlertMessage>()
    val messages = _messages.receiveAsFlow()

    /**
     * Same one-shot delivery as messages; updateSpaceReviewed feeds it.
     */
    private val _spaceReviewed = Channel<Boolean>()
    val spaceReviewed = _spaceReviewed.receiveAsFlow()

    // Checks if a space has reviews, paired with its details
    val hasReviewsAndDetails: LiveData<Pair<Boolean, SpaceDetails>?> =
        BookingDetailsViewModelSpecialMap(standardSpaceDetails).asLiveData()

    // Barrier control
    private val _barrierControl = MutableStateFlow<BarrierControl?>(null)
    /**
     * Null until the access info reports at least one device and the booking window has not
     * passed. After that, only copies with a changed opening or enabled flag are emitted.
     */
    val barrierControl: Flow<BarrierControl?> = _barrierControl

    // Barrier control dialogs
    private val _barrierControlDialog = Channel<BarrierControlDialog>(Channel.BUFFERED)
    /**
     * Buffered, so dialog sends from openBarrier and the other barrier actions do not wait for the
     * screen to collect them.
     */
    val barrierControlDialog = _barrierControlDialog.receiveAsFlow()

    // Map
    private val _googleMapIsReady = MutableStateFlow(false)
    /**
     * Set to true by setGoogleMapReadyStatus; the expand-map channel below listens to it.
     */
    val googleMapIsReady: Flow<Boolean> = _googleMapIsReady

    // Loading state; a pending event request is dispatched once the data it needs is available,
    // and loading stays on while that data is missing
    val loading = combine(
        showLoading,
        _eventRequest,
        standardSpaceDetails,
        _nearbySpaces,
        _booking
    ) { showLoading, eventRequest, standardSpaceDetails, nearbySpaces, booking ->
        return@combine eventRequest?.let {
            // Each branch returns true to keep loading on while its data is missing, or sends its
            // event and returns false. The request is not reset here; only clearEvent sets it back
            // to null.
            return@let when (it) {
                EventRequest.SpaceInformation -> {
                    standardSpaceDetails?.let { details ->
                        this._event.send(EventResult.SpaceInformation(details))
                        false
                    } ?: true
                }
                EventRequest.AccessHours -> {
                    standardSpaceDetails?.let { details ->
                        this._event.send(EventResult.AccessHours(details))
                        false
                    } ?: true
                }
                // BookAgain needs the booking (for its rental type) and the standard details.
                // getStandardSpaceBookAgainInfo returns null for a disabled or unapproved space,
                // and BookAgain(null) is still sent.
                EventRequest.BookAgain -> {
                    booking?.let { b ->
                        standardSpaceDetails?.let { details ->
                            val bookAgainInfo =
                                getStandardSpaceBookAgainInfo(details, b.rentalType)
                            this._event.send(EventResult.BookAgain(bookAgainInfo))
                            false
                        } ?: true
                    } ?: true
                }
                // Loading stays on until the MPP details have loaded.
                EventRequest.MppBookAgain -> {
                    // mppSpaceDetails is a plain field, so this branch is checked again only when
                    // a combined flow emits. setMppSpaceDetails emits _booking right after
                    // assigning the field, which causes that check.
                    mppSpaceDetails?.let { details ->
                        this._event.send(EventResult.MppBookAgain(details))
                        false
                    } ?: true
                }
                // Waits for both the standard details and the nearby spaces. If either is null,
                // the lets yield null and the elvis keeps loading on.
                EventRequest.SimilarSpaces -> {
                    standardSpaceDetails?.let {
                        nearbySpaces?.let { spaces ->
                            this._event.send(EventResult.SimilarSpaces(spaces))
                            false
                        }
                    } ?: true
                }
                // MPP bookings wait for both details and tariff. Other bookings wait for standard
                // space details.
                EventRequest.AmendBooking -> {
                    booking?.let { b ->
                        // If is extend
                        if (b.mppBooking == true) {
                            // Copied into locals so the null checks smart-cast. The booking passed
                            // on is read from _booking.value rather than the combined value b.
                            val details = mppSpaceDetails
                            val tariff = mppSpaceTariff
                            if (details != null && tariff != null) {
                                this._event.send(
                                    EventResult.ExtendMppBooking(
                                        this._booking.value as Booking,
                                        details,
                                        tariff
                                    )
                                )
                                false
                            } else true
                        } else {
                            // Non-MPP amendments need only the standard details.
                            standardSpaceDetails?.let { details ->
                                this._event.send(EventResult.UpdateBookingDetails(details))
                                false
                            } ?: true
                        }
                    } ?: true
                }
                EventRequest.CancelBooking -> {
                    standardSpaceDetails?.let { details ->
                        this._event.send(EventResult.CancelBooking(details))
                        false
                    } ?: true
                }
                // The standard details only gate this request; the warning event carries no data.
                EventRequest.ConfirmCancellationWhenUberExists -> {
                    standardSpaceDetails?.let { details ->
                        this._event.send(EventResult.ShowUberCancellationWarning)
                        false
                    } ?: true
                }
                // Sent right away, even while the space details are still null.
                EventRequest.AddBookingToCalendar -> {
                    this._event.send(EventResult.AddBookingToCalendar(standardSpaceDetails))
                    false
                }
                // Login prompts need no loaded data, so they are sent at once.
                EventRequest.Login -> {
                    this._event.send(EventResult.Login)
                    false
                }
                EventRequest.LoginToViewReceipt -> {
                    this._event.send(EventResult.LoginToViewReceipt)
                    false
                }
                EventRequest.LoginToAddExtras -> {
                    this._event.send(EventResult.LoginToAddExtras)
                    false
                }
                EventRequest.LoginToAmendBooking -> {
                    this._event.send(EventResult.LoginToEditExtendBooking)
                    false
                }
                // With no products loaded, the event carries an empty list. Products get default
                // configurations for the booking start, or for now if the booking has no start.
                EventRequest.ManageExtras -> {
                    this._event.send(
                        EventResult.ManageExtras(
                            _availableProducts.value
                                ?.addDefaultConfigurations(this.booking()?.start ?: Date()) ?: listOf()
                        )
                    )
                    false
                }
                // Sends nothing while products are still null, yet returns false, so loading turns
                // off.
                EventRequest.AddBookingExtras -> {
                    _availableProducts.value?.let { products ->
                        val configuredProducts =
                            products.addDefaultConfigurations(this.booking()?.start ?: Date())
                        this._event.send(EventResult.AddBookingExtras(configuredProducts))
                    }
                    false
                }
            }
        } ?: showLoading
    }
        .distinctUntilChanged()
        .asLiveData()

    // Full screen map expand event
    private val _expandMapEvent = Channel<Boolean>().apply {
        // expand the map as soon as it is ready
        googleMapIsReady.onEach {
            // googleMapIsReady is declared above, and property initializers run top to bottom, so
            // it already exists here. trySend does not suspend: on this unbuffered channel it
            // succeeds only if a collector is waiting at that moment, and otherwise the value is
            // dropped.
            if (it) trySend(true)
        }.launchIn(viewModelScope)
    }
    /**
     * Carries the first expansion once the map is ready, then each change passed through
     * updateMapState.
     */
    val expandMapEvent = _expandMapEvent.receiveAsFlow()

    // User
    private val _user = MutableStateFlow<User?>(null)
    val user: Flow<User?> = _user

    /**
     * Requests the screen stores in _eventRequest. The loading combine maps each one to an
     * EventResult once its data is ready.
     */
    enum class EventRequest {
        SpaceInformation,
        AccessHours,
        BookAgain,
        MppBookAgain,
        SimilarSpaces,
        AmendBooking,
        CancelBooking,
        ConfirmCancellationWhenUberExists,
        AddBookingToCalendar,
        Login,
        LoginToViewReceipt,
        LoginToAddExtras,
        LoginToAmendBooking,
        ManageExtras,
        AddBookingExtras
    }

    /**
     * Kinds for ShowMessage and refreshErrorAction. The error kinds are chosen from the use case
     * error type in updateBookingVehicle and refreshBookingFromRemote.
     */
    enum class MessageType {
        BOOKING_UPDATED,
        BOOKING_NOT_FOUND,
        BOOKING_UPDATE_FAILED,
        BOOKING_UPDATED_DETAILS_FAILED,
        GENERIC_ERROR
    }

    /**
     * One-off results sent through the event channel. ViewEvent extends this class, so messages
     * and PDF files travel on the same channel.
     */
    sealed class EventResult {
        class SpaceInformation(val spaceDetails: SpaceDetails) : EventResult()
        class AccessHours(val spaceDetails: SpaceDetails) : EventResult()
        class BookAgain(val info: BookAgainInfo?) : EventResult()
        class MppBookAgain(val spaceDetails: MppSpaceDetails) : EventResult()
        class SimilarSpaces(val spaces: List<SpaceSearchResult>) : EventResult()
        class UpdateBookingDetails(val spaceDetails: SpaceDetails) : EventResult()
        class CancelBooking(val spaceDetails: SpaceDetails) : EventResult()
        class AddBookingToCalendar(val spaceDetails: SpaceDetails?) : EventResult()
        class ExtendMppBooking(
            val booking: Booking?,
            val spaceDetails: MppSpaceDetails,
            val spaceTariff: MppTariff
        ) : EventResult()

        /**
         * Built by openAdaDialog from a fresh user fetch and the stored access token; any of the
         * three may be null.
         */
        class AdaDialog(val firstName: String?, val lastName: String?, val authToken: String?) : EventResult()

        object Login : EventResult()
        object LoginToAddExtras : EventResult()
        object LoginToViewReceipt : EventResult()
        object LoginToEditExtendBooking : EventResult()
        class ManageExtras(val availableProducts: List<Product>) : EventResult()
        class AddBookingExtras(val availableProducts: List<Product>) : EventResult()

        object ShowUberCancellationWarning : EventResult()
    }

    /**
     * rentalDetails carries the booking's rental type and the bookAgainTimes dates.
     */
    data class BookAgainInfo(
        val spaceDetails: SpaceDetails,
        val rentalDetails: RentalDetails
    )

    /**
     * Dialogs sent on the buffered barrier dialog channel.
     */
    sealed class BarrierControlDialog {
        object BarrierAccess : BarrierControlDialog()
        class BarrierNotOpening(val phoneNumber: String?) :
            BarrierControlDialog()

        object NetworkError : BarrierControlDialog()
    }

    /**
     * Extends EventResult so these can be sent through _event as well.
     */
    sealed class ViewEvent : EventResult() {
        class ShowMessage(val type: MessageType) : ViewEvent()
        class GeneratePdfFile(val fileName: String, val inputStream: InputStream) : ViewEvent()
    }

    /**
     * Fetches the user first and waits for it. It then launches the space-details, tariff and
     * extras loads as separate coroutines, stores the booking, computes the book-again times,
     * loads the purchased products and starts watching the login status. The returned Job
     * completes once these steps have been started, not when the launched loads finish.
     */
    fun setUpViewModel(
        booking: Booking,
        isExpressBooking: Boolean,
    ): Job = viewModelScope.launch {
        // Awaited first, so _user is set before the product search launched below reads the user
        // id.
        fetchUserDetails()

        when {
            booking.mppBooking -> {
                setMppSpaceDetails(booking)
                // Express bookings show the booking's vehicle right away;
                // handleGetUserVehiclesSuccess may replace it with a matching saved vehicle later.
                if (isExpressBooking) _mppVehicle.update { booking.vehicle }

                booking.space?.mppId?.let {
                    getSpaceTariff(it)
                }
            }
            else -> {
                setStandardSpaceDetails(booking)
                booking.space?.let {
                    // Extras are searched only for live bookings. A booking that isn't hourly
                    // searches with the PreBookRecurring parking type.
                    if (booking.isLive) {
                        fetchAvailableProductsForStandardSpace(
                            it.id,
                            !booking.isHourly,
                            it.location,
                            it.currency.value,
                        )
                    }
                }

                // The booking's vehicle goes in before the saved vehicles are merged, so this copy
                // is the one kept for its id.
                booking.vehicle?.also {
                    vehicles.add(it)
                    vehicles = vehicles.distinctBy { it.id }.toMutableList()
                }
            }
        }

        _booking.value = booking

        // Computed for both kinds of booking here, but updateBooking refreshes it later only for
        // non-MPP bookings.
        bookAgainTimes = getBookAgainTimes(booking)

        // Loaded without a callback; failures are only logged.
        fetchBookingProducts(booking.id)
        observeLoginStatus()
    }

    /**
     * Replaces the booking. Book-again times are recomputed only for non-MPP bookings, so MPP
     * bookings keep the times from setUpViewModel.
     */
    fun updateBooking(booking: Booking) {
        _booking.value = booking
        if (!booking.mppBooking) bookAgainTimes = getBookAgainTimes(booking)
    }

    /**
     * Empty while products are unloaded or failed to load.
     */
    fun purchasedProducts(): List<PurchasedProductVariantFull> = _purchasedProducts.value.orEmpty()

    fun booking(): Booking? = _booking.value

    fun vehicles(): List<Vehicle> = vehicles

    /**
     * Read at each call, so the login checks in the actions use the state at the moment of the
     * tap.
     */
    val loggedIn: Boolean get() = appState.isLoggedIn()

    fun setGoogleMapReadyStatus() {
        _googleMapIsReady.value = true
    }

    /**
     * Replaces the stored vehicle with the same id at its position, keeping the list order, then
     * sends the change to the server through updateBookingVehicle.
     */
    fun updateVehicleData(newVehicleData: Vehicle) {
        val index = vehicles.indexOfFirst { it.id == newVehicleData.id }
        vehicles.removeAt(index)
        vehicles.add(index, newVehicleData)
        updateBookingVehicle(newVehicleData)
    }

    /**
     * False without a booking. The space's VRN update restrictions are passed, or null while
     * standard details are unloaded.
     */
    fun allowVrnUpdateNow(): Boolean =
        booking()?.allowVrnUpdateNow(_standardSpaceDetails.value?.updateVrnRestrictions) ?: false

    /**
     * collectLatest cancels a still-running onLoginStatusChanged when a newer auth value arrives.
     */
    private fun observeLoginStatus() {
        viewModelScope.launch {
            appState.authFlow.collectLatest { onLoginStatusChanged(it) }
        }
    }

    private fun setStandardSpaceDetails(booking: Booking) {
        viewModelScope.launch {
            val spaceId = booking.space?.id ?: return@launch
            // retryUntilSuccess may still yield null. In that case nothing is emitted, and
            // requests that need standard details keep loading on.
            val spaceDetails = retryUntilSuccess { fetchSpaceDetails(spaceId) } ?: return@launch
            if (!booking.cancelled) {
                // Awaited before the details are emitted, so barrier control is set up first.
                // Cancelled bookings skip it and never get barrier control.
                getSpaceAccessInfo(spaceId, booking.start, booking.end)
            }
            _standardSpaceDetails.emit(spaceDetails)
            // Nearby spaces are fetched only when the space can't be booked again, which is when
            // bookAgain asks for SimilarSpaces.
            if (!spaceDetails.enabled || !spaceDetails.approved) spaceDetails.location?.let { getNearbySpaces(it) }
        }
    }

    private fun setMppSpaceDetails(booking: Booking) {
        viewModelScope.launch {
            val mppId = booking.space?.mppId ?: return@launch
            val mppSpaceDetails = retryUntilSuccess { fetchMppSpaceDetails(mppId) } ?: return@launch
            mppSpaceDetails.let {
                // Only the location and address of the space are replaced; every other booking
                // field is kept.
                this@BookingDetailsViewModel.mppSpaceDetails = it
                // Only the space's location and address change. This emission also makes the
                // loading combine run again, and it reads the mppSpaceDetails field assigned just
                // above.
                _booking.emit(
                    booking.copy(
                        space = booking.space?.copy(
                            location = it.geoData.toLatLng(),
                            address = it.address?.toAddress(),
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Barrier control is built only when the call succeeds with a non-empty device list. The early
     * exits emit nothing, so _barrierControl keeps its previous value.
     */
    private suspend fun getSpaceAccessInfo(id: Long, bookingStart: Date?, bookingEnd: Date?) {
        (getSpaceAccessInfo.execute(id) as? Result.Success)?.value?.let { response ->

            val devices = response.devices?.takeIf { it.isNotEmpty() } ?: return@let
            val now = Date().time

            // Don't show control outside the booking window
            if (bookingEnd != null && now > bookingEnd.time + barrierControlLeeway) return

            val config = response.config
            // Booking has started, allowing for the leeway
            val canOpen = bookingStart != null && now > bookingStart.time - barrierControlLeeway

            // A device with location 3, or more than one device, gives the multiple-barrier form.
            // Entry barriers are the devices whose location isn't 2 and exit barriers those whose
            // location isn't 1, so a location 3 device appears in both lists. For example, devices
            // A(1) and B(2) give entries [A] and exits [B].
            val barrierControl = if (devices.any { it.location == 3 } || devices.size > 1) {
                BarrierControl.MultipleBarriers(
                    entryBarriers = devices.filter { it.location != 2 }.map { Barrier(it.label, it.id) },
                    exitBarriers = devices.filter { it.location != 1 }.map { Barrier(it.label, it.id) },
                    phoneNumber = config.phoneNumber,
                    enabled = canOpen,
                )
            } else {
                // Reached only with exactly one device whose location isn't 3.
                BarrierControl.SingleBarrier(
                    barrier = Barrier(devices.first().label, devices.first().id),
                    phoneNumber = config.phoneNumber,
                    enabled = canOpen,
                )
            }
            _barrierControl.emit(barrierControl)
        }
    }

    /**
     * Emits a copy with the new opening flag; does nothing while no barrier control exists.
     */
    private suspend fun updateBarrierOpening(opening: Boolean) {
        _barrierControl.value?.let {
            _barrierControl.emit(
                when (it) {
                    is BarrierControl.SingleBarrier -> it.copy(opening = opening)
                    is BarrierControl.MultipleBarriers -> it.copy(opening = opening)
                },
            )
        }
    }

    /**
     * Null until both the booking and the standard details are loaded. MPP bookings never load
     * standard details here, so they get null.
     */
    fun getReportSpaceProblem(): ReportSpaceProblem? {
        val booking = booking()
        val spaceDetails = _standardSpaceDetails.value

        if (booking == null || spaceDetails == null) {
            return null
        } else {
            return buildReportSpaceProblem(booking, spaceDetails)
        }
    }

    /**
     * Needs the booking, its vehicle with a registration and its space. If any is missing, or the
     * call doesn't succeed, the NetworkError dialog is sent. On success the control is marked
     * opening until openBarrierFinished clears the flag.
     */
    fun openBarrier(deviceId: Int) {
        viewModelScope.launch {
            val booking: Booking? = _booking.value
            val vehicle: Vehicle? = booking?.vehicle
            val vrn = vehicle?.vrn
            val space = booking?.space

            val result =
                if (booking != null && vehicle != null && vrn != null && space != null) {
                    getSpaceAccessInfo.openBarrier(deviceId, space.id, booking.id, vrn)
                } else {
                    null
                }

            if (result is Result.Success) {
                updateBarrierOpening(true)
            } else {
                _barrierControlDialog.send(BarrierControlDialog.NetworkError)
            }
        }
    }

    /**
     * Clears the opening flag set by a successful openBarrier.
     */
    fun openBarrierFinished() {
        viewModelScope.launch {
            updateBarrierOpening(false)
        }
    }

    fun showBarrierAccessDialog() {
        viewModelScope.launch {
            // updateBarrierEnabled returns Unit, which is non-null, so the elvis is skipped once
            // the barrier is enabled. With a 10:00 start and a 5-minute leeway, a tap at 9:57
            // enables the control, while a tap at 9:50 yields null and sends the BarrierAccess
            // dialog. A booking with no start always gets the dialog.
            _booking.value?.start?.time?.let { start ->
                // Close enough to the booking start: enable the barrier instead of showing the dialog
                if (Date().time > start - barrierControlLeeway) updateBarrierEnabled(true) else null
            } ?: _barrierControlDialog.send(BarrierControlDialog.BarrierAccess)
        }
    }

    /**
     * Same copy-and-emit as updateBarrierOpening, for the enabled flag.
     */
    private suspend fun updateBarrierEnabled(enabled: Boolean) {
        _barrierControl.value?.let {
            _barrierControl.emit(
                when (it) {
                    is BarrierControl.SingleBarrier -> it.copy(enabled = enabled)
                    is BarrierControl.MultipleBarriers -> it.copy(enabled = enabled)
                }
            )
        }
    }

    fun showBarrierNotOpening(phoneNumber: String?) {
        viewModelScope.launch {
            _barrierControlDialog.send(BarrierControlDialog.BarrierNotOpening(phoneNumber))
        }
    }

    private fun getNearbySpaces(location: LatLng) {
        viewModelScope.launch {
            val (start, end) = bookAgainTimes
            // Uses bookAgainTimes as they are when this coroutine runs. A null result from the
            // retry becomes an empty list, which still counts as loaded for SimilarSpaces.
            val nearestSpaces = retryUntilSuccess {
                loadNearbySpaces(
                    startDate = start,
                    endDate = end,
                    location = location
                )
            }.orEmpty().sortedWith(NearbySpacesDistanceComparator())
                .take(5)

            _nearbySpaces.emit(nearestSpaces)
        }
    }

    /**
     * Without this reset, the combine would send the pending event again whenever another of its
     * inputs changes.
     */
    fun clearEvent() {
        viewModelScope.launch {
            _eventRequest.emit(null)
        }
    }

    fun openSpaceInformation() {
        viewModelScope.launch {
            _eventRequest.emit(EventRequest.SpaceInformation)
        }
    }

    /**
     * Purchased products are refreshed first, with loading on during the fetch, and ManageExtras
     * is requested only if the fetch succeeds. The callback isn't a suspend lambda, so it launches
     * its own coroutine to emit.
     */
    fun openManageExtras() {
        viewModelScope.launch {
            _booking.value?.let { booking ->
                showLoading.emit(true)
                fetchBookingProducts(booking.id) { success, _ ->
                    viewModelScope.launch {
                        showLoading.emit(false)
                        if (success) _eventRequest.emit(EventRequest.ManageExtras)
                    }
                }
            }
        }
    }

    /**
     * Logged-out users get a login prompt instead.
     */
    fun openAddBookingExtras() {
        viewModelScope.launch {
            if (loggedIn) _eventRequest.emit(EventRequest.AddBookingExtras)
            else _eventRequest.emit(EventRequest.LoginToAddExtras)
        }
    }

    fun openAccessHours() {
        viewModelScope.launch {
            _eventRequest.emit(EventRequest.AccessHours)
        }
    }

    /**
     * MPP bookings come first. Otherwise it is BookAgain while the space can still be booked, and
     * SimilarSpaces after getStandardSpaceBookAgainInfo has turned that off.
     */
    fun bookAgain() {
        viewModelScope.launch {
            _eventRequest.emit(
                when {
                    _booking.value?.mppBooking == true -> EventRequest.MppBookAgain
                    bookAgainAvailable.value -> EventRequest.BookAgain
                    else -> EventRequest.SimilarSpaces
                }
            )
        }
    }

    fun amendBooking() {
        viewModelScope.launch {
            if (loggedIn) {
                _eventRequest.emit(EventRequest.AmendBooking)
            } else {
                _eventRequest.emit(EventRequest.LoginToAmendBooking)
            }
        }
    }

    /**
     * Login is checked first. An unrefunded UBER_PARK_AND_GO purchase leads to the warning, and
     * confirmCancellationOKWhenUberExists then stores the plain CancelBooking request.
     */
    fun cancelBooking() {
        viewModelScope.launch {
            when {
                !loggedIn -> _eventRequest.emit(EventRequest.Login)
                haveUberBooking() -> _eventRequest.emit(EventRequest.ConfirmCancellationWhenUberExists)
                else -> _eventRequest.emit(EventRequest.CancelBooking)
            }
        }
    }

    fun confirmCancellationOKWhenUberExists() {
        viewModelScope.launch {
            _eventRequest.emit(EventRequest.CancelBooking)
        }
    }

    // True when an Uber Park & Go product was purchased and not refunded
    private fun haveUberBooking(): Boolean {
        // Refunded purchases don't count, and a null product list counts as none.
        return _purchasedProducts.value?.any {
            it.variantKey == ApiResponseProductData.ProductKind.UBER_PARK_AND_GO.key
                    && it.refundedAt == null
        } == true
    }

    fun addBookingToCalendar() {
        viewModelScope.launch {
            _eventRequest.emit(EventRequest.AddBookingToCalendar)
        }
    }

    /**
     * Sends BookAgain directly, without the loading combine. The rental type falls back to HOURLY
     * when no booking is loaded, and nothing is sent if the details can't be fetched.
     */
    fun getSpaceDetailsForBookingAgain(id: Long) {
        viewModelScope.launch {
            showLoading.emit(true)
            val details = retryUntilSuccess { fetchSpaceDetails(id) }
            showLoading.emit(false)
            details ?: return@launch

            val (startDate, endDate) = bookAgainTimes
            _event.send(
                EventResult.BookAgain(
                    BookAgainInfo(
                        details,
                        RentalDetails(
                            _booking.value?.rentalType ?: RentalType.HOURLY,
                            startDate,
                            endDate
                        )
                    )
                )
            )
        }
    }

    /**
     * Sends only on a change, so repeated calls with the same value are ignored.
     */
    fun updateMapState(expanded: Boolean) {
        viewModelScope.launch {
            if (isMapExpanded != expanded) {
                isMapExpanded = expanded
                _expandMapEvent.send(isMapExpanded)
            }
        }
    }

    private fun fetchAvailableProductsForStandardSpace(
        spaceId: Long,
        isLongTerm: Boolean,
        location: LatLng?,
        currencyCode: String?,
    ) {
        viewModelScope.launch {
            // Non-hourly bookings search PreBookRecurring products; hourly ones pass no parking
            // type.
            val parkingType = if (isLongTerm) ProductParkingType.PreBookRecurring else null

            val userId = _user.value?.id?.toString() ?: ""
            val response = searchForProducts.execute(
                spaceId = spaceId,
                parkingType = parkingType,
                parkingStartsAt = booking()?.start,
                lat = location?.latitude,
                lng = location?.longitude,
                userId = userId,
                currencyCode = currencyCode,
                purchaseStage = ProductPurchaseStage.PostParking,
            )

            // A failed search leaves the products null, so AddBookingExtras sends nothing and
            // ManageExtras sends an empty list.
            if (response is Result.Success) {
                val filteredProducts = response.value.orEmpty().removeNonPurchaseableVariants()
                // The unquoted list is published first, so products can be shown even if quoting
                // fails or is slow.
                _availableProducts.emit(filteredProducts)

                // Fetch product quotes
                val configurableProducts = filteredProducts.removeConfigurableProducts()
                if (configurableProducts.isNotEmpty()) {
                    // One quote entry per product in that list, priced from the current booking. A
                    // price string that isn't a number gives a null parkingPrice.
                    val quotes = configurableProducts.map {
                        ApiProductQuote(
                            spaceId = spaceId,
                            key = it.key,
                            parkingStartAt = _booking.value?.start,
                            id = it.id,
                            currency = _booking.value?.space?.currency?.value,
                            parkingPrice = _booking.value?.price?.toDoubleOrNull()
                                ?.toPence(),
                        )
                    }

                    val result = searchForProductQuotes.execute(
                        ApiPostBookingProductQuoteRequest(
                            products = quotes,
                        ),
                    )

                    if (result is Result.Success) {
                        // Only the first quote matching a product's id is applied, and products
                        // without a quote stay unchanged. For example, a product with variants a
                        // and b and a quote for key b changes only b.
                        _availableProducts.emit(
                            // Replace the convenience fee of each quoted variant with the quoted one
                            filteredProducts.map { product ->
                                result.value
                                    ?.firstOrNull { product.id == it.productId }
                                    ?.let { quote ->
                                        product.copy(
                                            variants = product.variants.map { variant ->
                                                if (variant.key == quote.key) {
                                                    // the variant matches the quote,
                                                    // so use the quoted convenience fee
                                                    variant.copy(convenienceFeePrice = quote.convenienceFee)
                                                } else {
                                                    // otherwise, use variant as is
                                                    variant
                                                }
                                            },
                                        )
                                    } ?: product
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Replaces the list wholesale, including any quoted fees.
     */
    fun updateAvailableProducts(products: List<Product>) {
        _availableProducts.value = products
    }

    /**
     * Every variant's productConfiguration is replaced. UBER_PARK_AND_GO gets a default built from
     * the standard space's currency locale, title and location and the user's mobile. Every other
     * variant gets null, and so does that one when standard details or the space location are
     * missing.
     */
    private fun List<Product>.addDefaultConfigurations(parkingStart: Date): List<Product> =
        map {
            it.copy(
                variants = it.variants.map { variant ->
                    // UberRide default configuration
                    val configuration = when (variant.key) {
                        ConfigurableProduct.UBER_PARK_AND_GO.key -> {
                            _standardSpaceDetails.value?.let { spaceDetails ->
                                spaceDetails.location?.let {
                                    ProductConfiguration.UberRideConfiguration.getDefaultConfiguration(
                                        spaceDetails.currency.toJavaLocale(),
                                        parkingStart,
                                        spaceDetails.title,
                                        spaceLocation = it,
                                        phoneNUmber = _user.value?.mobile,
                                    )
                                }
                            }
                        }
                        else -> null
                    }

                    variant.copy(productConfiguration = configuration)
                },
            )
        }

    /**
     * Without both a start and an end, it offers the current time one DAY later and no end: a call
     * at 14:00 returns 14:00 the next day and null.
     */
    private fun getBookAgainTimes(booking: Booking): Pair<Date, Date?> {
        val bookingStart = booking.start
        val bookingEnd = booking.end

        return if (bookingStart != null && bookingEnd != null) {
            getHourlyBookAgainTimes(bookingStart, bookingEnd)
        } else {
            // Get tomorrow
            val tomorrow = Date()
            tomorrow.time += DAY
            Pair(tomorrow, null)
        }
    }

    /**
     * Moves the booking forward by whole days while keeping its length. delta counts complete DAY
     * periods since the start, plus one. A start 10 days and 3 hours ago gives delta 11, so the
     * copy starts 21 hours from now. Long division truncates toward zero, so a start 12 hours
     * ahead gives delta 1. The locale comes from the booking currency, or UK if there is none.
     */
    private fun getHourlyBookAgainTimes(bookingStart: Date, bookingEnd: Date): Pair<Date, Date?> {
        val locale = _booking.value?.currency?.toJavaLocale() ?: Locale.UK

        val duration = bookingEnd.time - bookingStart.time
        val delta = ((Date().time - bookingStart.time) / DAY) + 1

        val newStart = Calendar.getInstance(locale).apply {
            time = bookingStart
            // Calendar.add keeps the local clock time across daylight-saving changes, while the
            // end is added as raw milliseconds of the original duration.
            add(Calendar.DAY_OF_YEAR, delta.toInt())
        }.time

        val newEnd = newStart.time + duration

        return Pair(newStart, Date(newEnd))
    }

    /**
     * Errors are only logged, and vehiclesReady then stays false.
     */
    internal fun setUserVehicles() {
        viewModelScope.launch {
            when (val response = getUserVehicles.execute()) {
                is Result.Success -> handleGetUserVehiclesSuccess(response.value.orEmpty())
                is Result.Error -> Timber.e(response.toString())
            }
        }
    }

    private fun handleGetUserVehiclesSuccess(vehicles: List<Vehicle>) {
        viewModelScope.launch {
            _vehiclesReady.value = true
            // Returns before merging if no booking is loaded yet, so the saved vehicles are not
            // kept in that case.
            val booking = booking.value ?: return@launch

            if (!booking.mppBooking) {
                this@BookingDetailsViewModel.vehicles.addAll(vehicles)
                this@BookingDetailsViewModel.vehicles = this@BookingDetailsViewModel.vehicles.distinctBy { it.id }.toMutableList()
                return@launch
            }

            // For MPP bookings, prefer the user's saved vehicle with the same registration
            val vehicle = booking.vehicle ?: return@launch
            // Matches by registration, not id. With no match, the booking's own vehicle is used
            // and the booking is left as it is.
            val matchedVrn = vehicles.find { it.vrn == vehicle.vrn }

            _mppVehicle.emit(matchedVrn ?: vehicle)
            if (matchedVrn != null) _booking.emit(booking.copy(vehicle = matchedVrn))
        }
    }

    /**
     * Sends only the vehicle id, and does nothing without a loaded booking. Loading is on during
     * the call. On success the returned booking goes through updateBooking, which also refreshes
     * the book-again times, and with addVehicle the vehicle joins the list, deduplicated by id.
     */
    fun updateBookingVehicle(vehicle: Vehicle, addVehicle: Boolean = false) {
        val booking = _booking.value ?: return
        val request = ConfirmUpdateRequestNoPayment(
            vehicleId = vehicle.id.toLong(),
        )

        viewModelScope.launch {
            showLoading.value = true
            val response = updateBooking.updateBooking(booking.id, request)

            when (response) {
                is Result.Success -> {
                    response.value?.let { updateBooking(it) }
                    if (addVehicle) {
                        vehicles.add(vehicle)
                        vehicles = vehicles.distinctBy { it.id }.toMutableList()
                    }

                    _event.send(ViewEvent.ShowMessage(MessageType.BOOKING_UPDATED))
                }
                is Result.Error -> {
                    Timber.e("Booking update failed: ${response.type}")
                    _event.send(
                        ViewEvent.ShowMessage(
                            when (response.type) {
                                UpdateBooking.BookingNotFound -> MessageType.BOOKING_NOT_FOUND
                                UpdateBooking.UpdateBookingFailed -> MessageType.BOOKING_UPDATE_FAILED
                                GetBookingDetails.BookingNotFound -> MessageType.BOOKING_UPDATED_DETAILS_FAILED
                                else -> MessageType.GENERIC_ERROR
                            }
                        )
                    )
                }
            }

            showLoading.value = false
        }
    }

    fun downloadReceipt(id: Long) {
        viewModelScope.launch {
            // Logged-out users get a login request instead, and no download starts.
            if (!loggedIn) return@launch _eventRequest.emit(EventRequest.LoginToViewReceipt)

            showLoading.value = true
            when (val result = downloadReceipt.execute(id)) {
                is DownloadReceipt.Result.Success -> _event.send(ViewEvent.GeneratePdfFile(result.fileName, result.inputStream))
                DownloadReceipt.Result.Error -> _event.send(ViewEvent.ShowMessage(MessageType.GENERIC_ERROR))
            }

            showLoading.value = false
        }
    }

    /**
     * An error leaves the user null, so later reads of the user id and mobile see null.
     */
    private suspend fun fetchUserDetails() {
        _user.value = when (val result = getUser.execute()) {
            is Result.Success -> result.value
            is Result.Error -> null
        }
    }

    /**
     * The optional callback receives the success flag and the error type. It runs inside this
     * coroutine and is not a suspend function.
     */
    private fun fetchBookingProducts(bookingId: Long, fetchOnCompleteAction: ((Boolean, ErrorType?) -> Unit)? = null) {
        viewModelScope.launch {
            when (val result = getBookingProducts.execute(bookingId)) {
                is Result.Success -> {
                    _purchasedProducts.value = result.value
                    fetchOnCompleteAction?.invoke(true, null)
                }
                is Result.Error -> {
                    Timber.e("fetchBookingProducts: ${result.type}")
                    fetchOnCompleteAction?.invoke(false, result.type)
                }
            }
        }
    }

    /**
     * Replaces the purchased list without a fetch; haveUberBooking uses the new list from then on.
     */
    fun updatePurchasedProducts(purchasedVariants: List<PurchasedProductVariantFull>) {
        _purchasedProducts.value = purchasedVariants
    }

    /**
     * Loading is on during the retry, and a null result leaves mppSpaceTariff null. Turning
     * loading off makes the loading combine run again, so a waiting MPP AmendBooking can pick up
     * the tariff.
     */
    private fun getSpaceTariff(mppLocationId: String) {
        viewModelScope.launch {
            showLoading.emit(true)
            mppSpaceTariff = retryUntilSuccess<MppTariff> {
                fetchSpaceTariff(mppLocationId)
            }
            showLoading.emit(false)
        }
    }

    private fun getStandardSpaceBookAgainInfo(
        spaceDetails: SpaceDetails,
        rentalType: RentalType
    ): BookAgainInfo? {
        if (spaceDetails.enabled && spaceDetails.approved) {
            val (startDate, endDate) = bookAgainTimes
            return BookAgainInfo(spaceDetails, RentalDetails(rentalType, startDate, endDate))
        } else {
            // Launched because this function isn't a suspend function. Later bookAgain calls
            // switch to SimilarSpaces, while the current request still gets BookAgain(null).
            viewModelScope.launch { _bookAgainAvailable.emit(false) }
            return null
        }
    }

    fun openAdaDialog() {
        viewModelScope.launch {
            // Fetches the user again instead of reading _user. The token is sent even if that
            // fetch fails.
            val user = (getUser.execute() as? Result.Success<User>)?.value
            val token = authTokenStore.get()?.accessToken
            _event.send(EventResult.AdaDialog(user?.firstName, user?.lastName, token))
        }
    }

    fun sendMessage(message: BookingAlertMessage) {
        viewModelScope.launch { _messages.send(message) }
    }

    fun updateSpaceReviewed(reviewed: Boolean) {
        viewModelScope.launch { _spaceReviewed.send(reviewed) }
    }

    /**
     * Reloads the booking and then its purchased products. refreshSuccessAction runs only when
     * both succeed, and a success carrying a null booking calls neither action. Errors map to
     * message kinds the same way as in updateBookingVehicle.
     */
    fun refreshBookingFromRemote(
        refreshSuccessAction: () -> Unit,
        refreshErrorAction: (MessageType) -> Unit
    ) {
        _booking.value?.let { booking ->
            viewModelScope.launch {

                when (val result = getBookingDetails.execute(booking.id)) {
                    is Result.Success -> {
                        val updatedBooking = result.value ?: return@launch
                        updateBooking(updatedBooking)
                        fetchBookingProducts(updatedBooking.id) { success, _ ->
                            if (success) refreshSuccessAction() else refreshErrorAction(MessageType.GENERIC_ERROR)
                        }
                    }
                    is Result.Error -> {
                        Timber.e("Booking update failed: ${result.type}")

                        val errorMessageType = when (result.type) {
                            UpdateBooking.BookingNotFound -> MessageType.BOOKING_NOT_FOUND
                            UpdateBooking.UpdateBookingFailed -> MessageType.BOOKING_UPDATE_FAILED
                            GetBookingDetails.BookingNotFound -> MessageType.BOOKING_UPDATED_DETAILS_FAILED
                            else -> MessageType.GENERIC_ERROR
                        }

                        refreshErrorAction(errorMessageType)
                    }
                }
            }
        }
    }

    /**
     * Combines the space's id, title, address and image with the booking id.
     */
    private fun buildReportSpaceProblem(booking: Booking, spaceDetails: SpaceDetails): ReportSpaceProblem =
        ReportSpaceProblem(
            spaceDetails.id,
            booking.id,
            spaceDetails.title,
            spaceDetails.address,
            spaceDetails.imageUrl
        )
}
