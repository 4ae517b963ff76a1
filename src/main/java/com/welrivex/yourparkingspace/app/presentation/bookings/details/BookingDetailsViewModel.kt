package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.DownloadReceipt
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookingProducts
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetParkSpacesUseCase
import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl.BarrierControl
import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.BookingAlertMessage
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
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
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlin.Pair
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow

@HiltViewModel
class BookingDetailsViewModel @Inject constructor(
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
    private val authTokenStore: AuthTokenStore,
    private val searchForProducts: SearchForProducts,
    private val getBookingProducts: GetBookingProducts,
    private val searchForProductQuotes: GetPostBookingProductQuotes,
    private val getBookingDetails: GetBookingDetails,
    private val getUserVehicles: GetUserVehicles
) : ViewModel() {

    /**
     * Remote config values are read once at construction. Values activated later are not seen by
     * this instance.
     */
    private val barrierControlLeeway: Double =
        remoteConfig.getDouble(RemoteConfig.BarrierControlLeeway)
    private var isMapExpanded = false
    /**
     * Reading any lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mppSpaceDetails: MppSpaceDetails
    private var mppSpaceTariff: MppTariff? = null
    private val showRoktOffer: Boolean =
        remoteConfig.getBoolean(RemoteConfig.Rokt.Android.ShowThankYouPage)

    private val _vehiclesReady = MutableLiveData<Boolean>()
    private val vehiclesReady: LiveData<Boolean> = _vehiclesReady

    private lateinit var vehicles: List<Vehicle>

    /**
     * Empty plates serve as the placeholder until the vehicle is known.
     */
    private val _mppVehicle = MutableStateFlow(Vehicle(registrationPlates = listOf()))
    val mppVehicle = _mppVehicle.asStateFlow()

    private lateinit var bookAgainTimes: Pair<Date, Date>

    private val _bookAgainAvailable = MutableStateFlow(false)
    val bookAgainAvailable = _bookAgainAvailable.asStateFlow()

    private val _booking = MutableStateFlow(Booking())
    val booking: StateFlow<Booking> = _booking

    val showLoading = MutableStateFlow(false)

    /**
     * StateFlow drops a value equal to the current one, so repeating the same request does not
     * re-emit.
     */
    private val _eventRequest = MutableStateFlow(EventRequest.MppBookAgain)

    private val _standardSpaceDetails = MutableStateFlow<SpaceDetails>(SpaceDetailsMapper.getEmpty())
    private val standardSpaceDetails: Flow<SpaceDetails> = _standardSpaceDetails

    private val _availableProducts = MutableStateFlow(listOf<Product>())
    private val availableProducts: Flow<List<Product>> = _availableProducts

    private val _purchasedProducts = MutableStateFlow(listOf<PurchasedProductVariantFull>())
    /**
     * getPurchasedProducts() runs again for each new collector, not once per ViewModel.
     */
    private val purchasedProducts = _purchasedProducts.onStart { getPurchasedProducts() }

    private val _nearbySpaces = MutableStateFlow(listOf<SpaceSearchResult>())

    /**
     * receiveAsFlow hands each event to exactly one collector and does not replay it to later
     * ones.
     */
    private val _event = Channel<EventResult>()
    private val event = _event.receiveAsFlow()

    private val _messages = Channel<BookingAlertMessage>()
    private val messages = _messages.receiveAsFlow()

    private val _spaceReviewed = Channel<Boolean>()
    private val spaceReviewed = _spaceReviewed.receiveAsFlow()

    /**
     * Takes the space details current when each booking arrives. Later changes to the details
     * alone don't re-emit until the booking changes again.
     */
    private val hasReviewsAndDetails = _booking.asLiveData().switchMap { b ->
        b?.let { booking ->
            liveData {
                // A blank spaceId short-circuits, so hasReviews() is not consulted.
                val hasReviews = booking.spaceId.isNotBlank() && booking.hasReviews()
                val details = standardSpaceDetails.firstOrNull()
                emit(hasReviews to (details ?: SpaceDetailsMapper.getEmpty()))
            }
        } ?: liveData { emit(Pair(false, SpaceDetailsMapper.getEmpty())) }
    }

    private val _barrierControl = MutableStateFlow<BarrierControl>(BarrierControl.Hidden)
    val barrierControl: Flow<BarrierControl> = _barrierControl

    private val _barrierControlDialog = Channel<BarrierControlDialog>()
    private val barrierControlDialog = _barrierControlDialog.receiveAsFlow()

    private val _googleMapIsReady = MutableStateFlow(false)
    private val googleMapIsReady: Flow<Boolean> = _googleMapIsReady

    /**
     * Emits only after both sources have a value. The vehicles LiveData starts with none, so
     * nothing comes out until _vehiclesReady is set. The onStart true makes the result false until
     * showLoading is false; after that it is true only while showLoading is false and vehicles are
     * ready.
     */
    private val loading: LiveData<Boolean> =
        combine(showLoading.onStart { emit(true) }, vehiclesReady.asFlow()) { requestLoading, vReady ->
            requestLoading.not() && vReady
        }.asLiveData()
    /**
     * Channel() is rendezvous, so trySend succeeds only if a collector is already waiting;
     * otherwise the expand request is dropped. StateFlow skips equal values, so this sends once
     * per false-to-true change of map readiness.
     */
    private val _expandMapEvent = Channel<Boolean>().apply {
        // expand the map as soon as it is ready
        googleMapIsReady.onEach {
            if (it) trySend(true)
        }.launchIn(viewModelScope)
    }
    private val expandMapEvent = this._expandMapEvent.receiveAsFlow()
    private val _user = MutableStateFlow(User())
    /**
     * Runs on every new collection. Without a stored token, only the current _user value is
     * emitted. A null result from getUser falls back to an empty User.
     */
    private val user: Flow<User> = _user.onStart {
        // fetch user info if we remember being logged in
        if (authTokenStore.containsToken()) {
            emit(getUser(null) ?: User())
        }
    }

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

}
