package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.DownloadReceipt
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookingProducts
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetParkSpacesUseCase
import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl.BarrierControl
import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.BookingAlertMessage
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.di.qualifier.UserToken
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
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
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

class BookingDetailsViewModel(
    private val getUserVehicles: GetUserVehicles,
    private val getSpaceDetails: GetSpaceDetails,
    private val getMppSpaceDetails: GetMppSpaceDetails,
    private val getSpaceAccessInfo: GetSpaceAccessInfo,
    private val downloadReceipt: DownloadReceipt,
    private val updateBooking: UpdateBooking,
    private val getParkSpaces: GetParkSpacesUseCase,
    private val remoteConfig: FirebaseRemoteConfig,
    private val analyticsManager: AnalyticsManager,
    private val getMppTariff: GetMppTariff,
    private val appState: AppState,
    private val getUser: GetUser,
    @UserToken private val authTokenStore: AuthTokenStore,
    private val searchForProducts: SearchForProducts,
    private val getBookingProducts: GetBookingProducts,
    private val searchForProductQuotes: GetPostBookingProductQuotes,
    private val getBookingDetails: GetBookingDetails
) : ViewModel() {

    /**
     * The remote config value is treated as minutes and converted to milliseconds, so 1.5 becomes
     * 90,000 ms.
     */
    private val barrierControlLeeway: Double =
        remoteConfig.getDouble("barrier_UI_status_change_interval") * (60 * 1000)

    // Rokt checks
    private val showRoktOffer: Boolean =
        remoteConfig.getBoolean("show_rokt_offers") &&
            remoteConfig.getBoolean("show_rokt_offer_bookingdetails")

    private val _vehiclesReady = MutableLiveData(false)
    val vehiclesReady: LiveData<Boolean> = _vehiclesReady

    private var vehicles: List<Vehicle> = ArrayList()

    /**
     * Each request is turned into its matching EventResult inside loading, once the data that
     * request needs is present.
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

    private val _mppVehicle = MutableStateFlow<Vehicle?>(null)
    val mppVehicle: StateFlow<Vehicle?> = _mppVehicle.asStateFlow()


    /**
     * Starts at the current time with no end time.
     */
    private var bookAgainTimes: Pair<Date, Date?> = Date() to null

    private var mppSpaceDetails: MppSpaceDetails? = null

    private var mppSpaceTariff: MppTariff? = null

    /**
     * Book again starts as available.
     */
    private val _bookAgainAvailable = MutableStateFlow(true)
    private val bookAgainAvailable = _bookAgainAvailable.asStateFlow()

    /**
     * Null until a booking is set. The BookAgain and AmendBooking requests wait on it.
     */
    private val _booking = MutableStateFlow<Booking?>(null)
    val booking = _booking.asStateFlow()

    private val showLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Null means no pending request, so loading just follows showLoading.
     */
    private val _eventRequest = MutableStateFlow<EventRequest?>(null)

    /**
     * Exposed only as a read-only Flow, so updates go through the mutable state.
     */
    private val _standardSpaceDetails = MutableStateFlow<SpaceDetails?>(null)
    private val standardSpaceDetails: Flow<SpaceDetails?> = _standardSpaceDetails

    /**
     * Null means products are not loaded, which is different from an empty list.
     */
    private val _availableProducts = MutableStateFlow<List<Product>?>(null)
    private val availableProducts: Flow<List<Product>?> = _availableProducts

    private val _purchasedProducts = MutableStateFlow<List<PurchasedProductVariantFull>?>(null)
    private val purchasedProducts: Flow<List<PurchasedProductVariantFull>?> = _purchasedProducts

    /**
     * Null keeps a SimilarSpaces request pending.
     */
    private val _nearbySpaces = MutableStateFlow<List<SpaceSearchResult>?>(null)

    /**
     * Channel() is rendezvous, so send suspends the loading combine until a collector receives the
     * event. Events are not replayed, and each one goes to a single collector.
     */
    private val _event = Channel<EventResult>()
    val event = _event.receiveAsFlow()

    private val _messages = Channel<BookingAlertMessage>()
    val messages = _messages.receiveAsFlow()

    private val _spaceReviewed = Channel<Boolean>()
    val spaceReviewed = _spaceReviewed.receiveAsFlow()

    // Checks if a space has reviews, paired with its details
    val hasReviewsAndDetails: LiveData<Pair<Boolean, SpaceDetails?>> =
        standardSpaceDetails
            .map { details -> Pair(details?.reviews?.isNotEmpty() == true, details) }
            .asLiveData()

    // Barrier control
    private val _barrierControl = MutableStateFlow<BarrierControl?>(null)
    /**
     * Null until barrier control data is set.
     */
    val barrierControl: Flow<BarrierControl?> = _barrierControl

    // Barrier control dialogs
    private val _barrierControlDialog = Channel<BarrierControlDialog>()
    val barrierControlDialog = _barrierControlDialog.receiveAsFlow()

    // Map
    private val _googleMapIsReady = MutableStateFlow(false)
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
            // Returning false means the request was handled and loading clears; true means its
            // data is still missing. With no pending request the plain showLoading value is used.
            // Equal results in a row are dropped before reaching LiveData.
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
                // Both the booking and the standard space details are needed, because the
                // book-again info depends on the booking's rental type.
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
                // Loading clears even when there are no MPP details, and then no event is sent.
                EventRequest.MppBookAgain -> {
                    getMppSpaceDetails()?.let { details ->
                        this._event.send(EventResult.MppBookAgain(details))
                    }
                    false
                }
                // Space details must exist although they are not sent. If they exist but nearby
                // spaces are still null, the inner let yields null and loading stays on.
                EventRequest.SimilarSpaces -> {
                    standardSpaceDetails?.let {
                        nearbySpaces?.let { spaces ->
                            this._event.send(EventResult.SimilarSpaces(spaces))
                            false
                        }
                    } ?: true
                }
                // MPP bookings clear loading even when details or tariff are missing, with no
                // event sent. Other bookings wait for standard space details.
                EventRequest.AmendBooking -> {
                    booking?.let { b ->
                        // If is extend
                        if (b.mppBooking == true) {
                            val details = getMppSpaceDetails()
                            val tariff = getMppSpaceTariff()
                            if (details != null && tariff != null) {
                                this._event.send(
                                    EventResult.ExtendMppBooking(
                                        this._booking.value as Booking,
                                        details,
                                        tariff
                                    )
                                )
                            }
                            false
                        } else {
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
                // Waits for space details even though the warning carries none of them.
                EventRequest.ConfirmCancellationWhenUberExists -> {
                    standardSpaceDetails?.let { details ->
                        this._event.send(EventResult.ShowUberCancellationWarning)
                        false
                    } ?: true
                }
                // Sent at once, even when space details are still null.
                EventRequest.AddBookingToCalendar -> {
                    this._event.send(EventResult.AddBookingToCalendar(standardSpaceDetails))
                    false
                }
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
                // When products are not loaded an empty list is sent. Default configurations use
                // the booking start, or the current time when there is no booking.
                EventRequest.ManageExtras -> {
                    this._event.send(
                        EventResult.ManageExtras(
                            _availableProducts.value
                                ?.addDefaultConfigurations(this.booking()?.start ?: Date()) ?: listOf()
                        )
                    )
                    false
                }
                // Nothing is sent while products are null, but loading still clears.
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
    private val _expandMapEvent = Channel<Boolean>()
    val expandMapEvent = _expandMapEvent.receiveAsFlow()

    // User
    private val _user = MutableStateFlow<User?>(null)
    val user: Flow<User?> = _user

}
