/*
 * Holds the state behind a booking detail screen: the booking, its standard or MPP space details
 * and tariff, the user's vehicles, barrier controls, nearby spaces and the map state. setBooking
 * is the entry point. It stores the booking and launches the loads for its kind of space, and most
 * of the loaded data lands in StateFlows. Screen actions such as bookAgain or cancelBooking only
 * set a pending EventRequest. The combined loading flow waits until the data that request needs
 * has arrived, then sends the matching EventResult through the event channel. One-off messages go
 * through viewEvent, barrier dialogs through barrierControlDialog and map toggles through
 * expandMapEvent.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.DownloadReceipt
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetParkSpacesUseCase
import com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl.Barrier
import com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl.BarrierControl
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.di.qualifier.UserToken
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.auth.domain.usecase.IsAuthenticated
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.extensions.asLiveData
import com.welrivex.yourparkingspace.common.extensions.hoursFrom
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.data.space.api.models.ConfirmUpdateRequestNoPayment
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails
import com.welrivex.yourparkingspace.domain.usecase.GetMppSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceAccessInfo
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking
import com.welrivex.yourparkingspace.domain.usecase.mpp.GetMppTariff
import com.welrivex.yourparkingspace.utils.Event
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.InputStream
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Mixes RxJava chains, disposed through RxViewModel's disposables, with coroutines in
 * viewModelScope. The Rx chains subscribe on the io scheduler and observe on ui, so their
 * callbacks change state on the ui scheduler.
 */
class BookingDetailViewModel(
    private val schedulers: RxSchedulers,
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
    private val isAuthenticated: IsAuthenticated,
    private val getUser: GetUser,
    @UserToken
    private val authTokenStore: AuthTokenStore,
) : RxViewModel() {

    /**
     * Pending screen action stored in _eventRequest. In the loading combine, each value is tied to
     * the data it must wait for before its EventResult is sent.
     */
    enum class EventRequest {
        SpaceInformation,
        AccessHours,
        BookAgain,
        MppBookAgain,
        SimilarSpaces,
        UpdateBookingDetails,
        CancelBooking,
        AddBookingToCalendar,
        Login
    }

    /**
     * Outcome codes carried by ViewEvent.ShowMessage. updateBookingVehicle picks one from the
     * error type, and downloadReceipt uses GENERIC_ERROR.
     */
    enum class MessageType {
        BOOKING_UPDATED,
        BOOKING_NOT_FOUND,
        BOOKING_UPDATE_FAILED,
        BOOKING_UPDATED_DETAILS_FAILED,
        GENERIC_ERROR
    }

    /**
     * Events posted to viewEvent wrapped in Event. GeneratePdfFile hands the receipt file name and
     * stream to the observer.
     */
    sealed class ViewEvent {
        class ShowMessage(val type: MessageType) : ViewEvent()
        class GeneratePdfFile(val fileName: String, val inputStream: InputStream) : ViewEvent()
    }

    /**
     * Dialogs sent through the barrierControlDialog channel. BarrierAccess is sent when barriers
     * are not yet usable, NetworkError when opening fails or booking data is missing.
     */
    sealed class BarrierControlDialog {
        object BarrierAccess : BarrierControlDialog()
        class BarrierNotOpening(val phoneNumber: String?) : BarrierControlDialog()
        object NetworkError : BarrierControlDialog()
    }

    /**
     * Results sent through _event. Most come from the loading combine once their request's data is
     * present; AdaDialog and the BookAgain from getSpaceDetailsForBookingAgain are sent directly.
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
        class ExtendMppBooking(val booking: Booking?, val spaceDetails: MppSpaceDetails, val spaceTariff: MppTariff) : EventResult()
        object Login : EventResult()
        class AdaDialog(val firstName: String?, val lastName: String?, val authToken: String?) : EventResult()
    }

    /**
     * Pairs a space with the rental type and the start and end times taken from bookAgainTimes.
     */
    data class BookAgainInfo(
        val spaceDetails: SpaceDetails,
        val rentalDetails: RentalDetails
    )

    /**
     * Last map state sent on expandMapEvent. updateMapState compares against it, so only real
     * changes are sent.
     */
    private var isMapExpanded: Boolean = false

    /**
     * Plain fields written from coroutines. Their changes reach the loading combine only by
     * bumping mppDataLoaded.
     */
    private var mppSpaceDetails: MppSpaceDetails? = null
    private var mppSpaceTariff: MppTariff? = null
    /**
     * A counter rather than a flag, because StateFlow drops equal values. Each increment is a new
     * value that forces the combine to re-run; both the details load and the tariff load increment
     * it.
     */
    private val mppDataLoaded = MutableStateFlow(0)
    fun getMppSpaceDetails() = mppSpaceDetails
    fun getMppSpaceTariff() = mppSpaceTariff

    /**
     * Converts the remote config value from minutes to milliseconds, so 15 becomes 900000 ms.
     * Barriers count as usable from this long before the booking start until this long after its
     * end.
     */
    private val barrierControlLeeway = remoteConfig.getDouble("barrier_UI_status_change_interval") * 60000

    /**
     * True only when both remote config flags are on; read once, at construction.
     */
    val showRoktOffer: Boolean = remoteConfig.getBoolean("show_rokt_offers") &&
            remoteConfig.getBoolean("show_rokt_offer_bookingdetails")

    /**
     * Set true after any successful vehicle fetch, whether or not a booking is loaded yet.
     */
    private val _vehiclesReady = MutableLiveData(false)
    val vehiclesReady: LiveData<Boolean> = _vehiclesReady

    /**
     * Reassigned after each merge because distinctBy returns a new list. distinctBy keeps the
     * first entry per id, so vehicles already in the list win over later duplicates.
     */
    private var vehicles: MutableList<Vehicle> = mutableListOf()
    fun vehicles(): List<Vehicle> = vehicles
    /**
     * Vehicle shown for an MPP booking. It is taken from the booking on an express initial setup,
     * then replaced by the matching account vehicle when vehicles load.
     */
    private val _mppVehicle = MutableStateFlow<Vehicle?>(null)
    val mppVehicle = _mppVehicle.asStateFlow()

    /**
     * Times used for book again and for the nearby-space search. Until setBooking runs for a
     * standard booking, it holds the construction time and no end.
     */
    private var bookAgainTimes = Date() to (null as Date?)
    /**
     * Starts true and is only ever set false, by getStandardSpaceBookAgainInfo. After that,
     * bookAgain asks for SimilarSpaces instead.
     */
    private var bookAgainAvailable = true
    fun getBookAgainAvailable() = bookAgainAvailable

    /**
     * Current booking. Its changes also re-run the loading combine.
     */
    private val _booking = MutableStateFlow<Booking?>(null)
    val booking = _booking.asLiveData()

    /**
     * Flag for in-flight work. It only shows through loading while no event request is pending.
     */
    private val showLoading = MutableStateFlow(false)

    /**
     * Null means no pending action. Setting the same value twice does not re-emit, so clearEvent
     * must reset the request before the same action can fire again.
     */
    private val _eventRequest = MutableStateFlow<EventRequest?>(null)

    private val _standardSpaceDetails = MutableStateFlow<SpaceDetails?>(null)
    val standardSpaceDetails: Flow<SpaceDetails?> = _standardSpaceDetails

    /**
     * Stays null until the nearby search finishes; SimilarSpaces waits on it.
     */
    private val _nearbySpaces = MutableStateFlow<List<SpaceSearchResult>?>(null)

    /**
     * Created with the default capacity, which makes it a rendezvous channel. Each send suspends
     * until the UI collects it, and receiveAsFlow hands each result to a single collector.
     */
    private val _event = Channel<EventResult>()
    val event = _event.receiveAsFlow()

    /**
     * Pairs whether the space has any reviews with the details themselves; null details give
     * false.
     */
    val hasReviewsAndDetails = standardSpaceDetails.map { spaceDetails ->
        Pair(spaceDetails?.reviews.isNullOrEmpty().not(), spaceDetails)
    }.asLiveData()

    /**
     * Stays null when the access call fails, the space has no devices, or the booking ended more
     * than the leeway ago.
     */
    private val _barrierControl = MutableStateFlow<BarrierControl?>(null)
    val barrierControl: Flow<BarrierControl?> = _barrierControl

    /**
     * Rendezvous channel like _event, so each send waits for a collector.
     */
    private val _barrierControlDialog = Channel<BarrierControlDialog>()
    val barrierControlDialog = _barrierControlDialog.receiveAsFlow()

    // Emits true while a pending event request still waits for the data it needs
    val loading = combine(
        combine(showLoading, mppDataLoaded) { loading, _ -> loading },
        _eventRequest,
        standardSpaceDetails,
        _nearbySpaces,
        _booking
    ) { loading, eventRequest, spaceDetails, nearbySpaces, currentBooking ->
        if (eventRequest == null) {
            // With no pending request, loading mirrors showLoading; mppDataLoaded only forces
            // re-runs.
            loading
        } else {
            // Each branch either returns true while a value it needs is still null, or sends its
            // result and returns false. The block runs only while loading is observed. It re-runs
            // on any upstream emission, so a request left set re-sends its result whenever another
            // input changes, until clearEvent.
            when (eventRequest) {
                EventRequest.SimilarSpaces -> if (spaceDetails == null || nearbySpaces == null) {
                    true
                } else {
                    // send suspends here until the event is collected, which holds back later
                    // loading values.
                    _event.send(EventResult.SimilarSpaces(nearbySpaces))
                    false
                }
                // Login needs no data, so it is sent at once.
                EventRequest.Login -> {
                    _event.send(EventResult.Login)
                    false
                }
                // Waits for both the booking and the space details. The result can carry null info
                // when the space cannot be booked again, which also sets bookAgainAvailable false.
                EventRequest.BookAgain -> when {
                    currentBooking == null -> true
                    spaceDetails == null -> true
                    else -> {
                        _event.send(EventResult.BookAgain(getStandardSpaceBookAgainInfo(spaceDetails, currentBooking.rentalType)))
                        false
                    }
                }
                EventRequest.MppBookAgain -> {
                    // mppSpaceDetails is a plain field; mppDataLoaded re-runs combine when it is set.
                    // With no details yet, nothing is sent and loading reports true.
                    _event.send(EventResult.MppBookAgain(mppSpaceDetails ?: return@combine true))
                    false
                }
                EventRequest.UpdateBookingDetails -> when {
                    currentBooking == null -> true
                    // MPP bookings need the stored MPP details and tariff instead of standard
                    // space details. If either is missing, loading stays true until mppDataLoaded
                    // re-runs the block.
                    currentBooking.mppBooking -> {
                        _event.send(EventResult.ExtendMppBooking(_booking.value, mppSpaceDetails ?: return@combine true, mppSpaceTariff ?: return@combine true))
                        false
                    }
                    spaceDetails == null -> true
                    else -> {
                        _event.send(EventResult.UpdateBookingDetails(spaceDetails))
                        false
                    }
                }
                EventRequest.AccessHours -> if (spaceDetails == null) {
                    true
                } else {
                    _event.send(EventResult.AccessHours(spaceDetails))
                    false
                }
                EventRequest.SpaceInformation -> {
                    if (spaceDetails == null) {
                        true
                    } else {
                        _event.send(EventResult.SpaceInformation(spaceDetails))
                        false
                    }
                }
                EventRequest.CancelBooking -> if (spaceDetails == null) {
                    true
                } else {
                    _event.send(EventResult.CancelBooking(spaceDetails))
                    false
                }
                // Sent even while space details are still null.
                EventRequest.AddBookingToCalendar -> {
                    _event.send(EventResult.AddBookingToCalendar(spaceDetails))
                    false
                }
            }
        }
    }.distinctUntilChanged().asLiveData()

    private val _expandMapEvent = Channel<Boolean>()
    val expandMapEvent = _expandMapEvent.receiveAsFlow()

    /**
     * With both times present, the old slot is shifted forward. Otherwise the start is 24 hours
     * from now and there is no end, as for a booking with no end.
     */
    private fun getBookAgainTimes(booking: Booking): Pair<Date, Date?> {
        val start = booking.start
        val end = booking.end

        return if (start != null && end != null) {
            getHourlyBookAgainTimes(start, end)
        } else {
            val newDate = Date()
            newDate.time += DateUtils.DAY_IN_MILLIS
            newDate to null
        }
    }

    /**
     * Keeps the old time of day and duration and moves the start to a later day. Example: a start
     * 2.5 days ago gives 2 whole days plus 1, so the new start is 3 days later, half a day ahead.
     * Division truncates toward zero, so a start 1.5 days ahead gives -1 + 1 = 0 and returns the
     * original times.
     */
    private fun getHourlyBookAgainTimes(start: Date, end: Date): Pair<Date, Date> {
        val currency = _booking.value?.currency
        // The locale comes from the booking's currency, falling back to UK. It only picks the
        // Calendar variant; the time zone is the default one.
        val locale = currency?.locale ?: Locale.UK
        val duration = end.time - start.time
        val daysBetweenBookings = ((Date().time - start.time) / DateUtils.DAY_IN_MILLIS) + 1
        val newCal = Calendar.getInstance(locale)
        newCal.time = start
        // Adding calendar days rather than fixed milliseconds keeps the clock time across
        // daylight-saving changes.
        newCal.add(Calendar.DAY_OF_YEAR, daysBetweenBookings.toInt())
        val newStartTime = newCal.time
        val newEndTime = Date(newStartTime.time + duration)

        return newStartTime to newEndTime
    }

    /**
     * Builds the barrier control from the space's access devices and emits it. It returns without
     * emitting when the call is not a success, there are no devices, or now is past the end plus
     * the leeway.
     */
    private suspend fun getSpaceAccessInfo(spaceId: Long, bookingStartTime: Date?, bookingEndTime: Date?) {
        val result = (getSpaceAccessInfo.execute(spaceId) as? Result.Success)?.value ?: return
        val devices = result.devices?.takeIf { it.isNotEmpty() } ?: return
        val dateNow = Date()
        val nowMillis = dateNow.time

        if (bookingEndTime?.let { nowMillis > bookingEndTime.time + barrierControlLeeway } == true) return

        val phoneNumber = result.config.phoneNumber
        // Barriers start enabled once now is within the leeway before the start; a null start
        // leaves them disabled. With a 15 minute leeway and a 10:00 start, they are enabled from
        // just after 9:45.
        val barriersUnlocked = bookingStartTime?.let {
            nowMillis > bookingStartTime.time - barrierControlLeeway
        } ?: false

        // Any device at location 3, or more than one device, gives the multi-barrier form. The
        // single form is left for exactly one device at another location. Entry drops location 2
        // and exit drops location 1, so a location-3 device appears in both lists.
        val barrierControl = if ((devices.isNotEmpty() && devices.any { it.location == 3 }) || devices.size > 1) {
            BarrierControl.MultipleBarriers(
                entry = devices.filter { it.location != 2 }.map { Barrier(it.label, it.id) },
                exit = devices.filter { it.location != 1 }.map { Barrier(it.label, it.id) },
                enabled = barriersUnlocked,
                phoneNumber = phoneNumber
            )
        } else {
            devices.first().let {
                BarrierControl.SingleBarrier(
                    barrier = Barrier(it.label, it.id),
                    enabled = barriersUnlocked,
                    phoneNumber = phoneNumber
                )
            }
        }

        _barrierControl.emit(barrierControl)
    }

    /**
     * Returns null when the space is disabled or unapproved, and also turns book again off for the
     * rest of this ViewModel. Otherwise it uses bookAgainTimes as set by setBooking.
     */
    private fun getStandardSpaceBookAgainInfo(space: SpaceDetails, rentalType: RentalType?): BookAgainInfo? =
        if (space.enabled && space.approved) {
            val (newStartTime, newEndTime) = bookAgainTimes
            BookAgainInfo(
                spaceDetails = space,
                rentalDetails = RentalDetails(
                    type = rentalType,
                    startTime = newStartTime,
                    endTime = newEndTime
                )
            )
        } else {
            bookAgainAvailable = false
            null
        }

    /**
     * Fills the analytics event before logging it. Duration is only set when both ends exist, and
     * a missing or unparseable price is sent as -1.0.
     */
    private fun logHourlyBookingUpdatedEvent(booking: Booking) {
        analyticsManager.initBookingUpdatedEvent().apply {
            arrival = booking.start
            departure = booking.end
            if (arrival != null && departure != null) {
                duration = departure!!.hoursFrom(arrival!!, 1)
            }
            currency = booking.currency?.value.orEmpty()
            price = booking.pricePaidWithServiceFee?.toDoubleOrNull() ?: -1.0
        }

        analyticsManager.logHourlyBookingUpdated()
    }

    /**
     * Fetches the account's vehicles on Rx. Both Result.Error and stream errors are only logged,
     * which leaves vehiclesReady false.
     */
    private fun setUserVehicles() {
        getUserVehicles.execute()
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
            .subscribeBy(
                onSuccess = { result ->
                    when (result) {
                        is Result.Success -> handleGetUserVehiclesSuccess(result.value)
                        is Result.Error -> Timber.e("$result")
                    }
                },
                onError = { Timber.e(it) }
            ).addTo(disposables)
    }

    /**
     * Does nothing while no barrier control exists. Both subclasses are copied because each
     * carries its own enabled flag.
     */
    private suspend fun updateBarrierEnabled(isEnabled: Boolean) {
        _barrierControl.value?.let { barrierControl ->
            _barrierControl.emit(
                when (barrierControl) {
                    is BarrierControl.SingleBarrier -> barrierControl.copy(enabled = isEnabled)
                    is BarrierControl.MultipleBarriers -> barrierControl.copy(enabled = isEnabled)
                }
            )
        }
    }

    /**
     * Same pattern for the opening flag. openBarrier sets it after a successful call and
     * openBarrierFinished clears it.
     */
    private suspend fun updateBarrierOpening(isOpening: Boolean) {
        _barrierControl.value?.let { barrierControl ->
            _barrierControl.emit(
                when (barrierControl) {
                    is BarrierControl.SingleBarrier -> barrierControl.copy(opening = isOpening)
                    is BarrierControl.MultipleBarriers -> barrierControl.copy(opening = isOpening)
                }
            )
        }
    }

    /**
     * Sets showLoading for the length of the download. A success passes the file name and stream
     * on as GeneratePdfFile, a Result.Error shows a generic message, and a stream error is only
     * logged.
     */
    fun downloadReceipt(bookingId: Long) {
        downloadReceipt
            .execute(bookingId)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
            .doOnSubscribe { showLoading.value = true }
            .doOnTerminate { showLoading.value = false }
            .subscribeBy(
                onSuccess = { result ->
                    when (result) {
                        is DownloadReceipt.Result.Success -> _viewEvent.value = Event(
                            ViewEvent.GeneratePdfFile(
                                result.fileName,
                                result.inputStream
                            )
                        )
                        DownloadReceipt.Result.Error -> _viewEvent.value =
                            Event(ViewEvent.ShowMessage(MessageType.GENERIC_ERROR))
                    }
                },
                onError = Timber::d
            )
            .addTo(disposables)
    }

    /**
     * Values are wrapped in Event before posting.
     */
    private val _viewEvent: MutableLiveData<Event<ViewEvent>> = MutableLiveData()
    val viewEvent = _viewEvent.asLiveData()

    /**
     * Stores the booking, then loads either the MPP details or the standard details, access info
     * and nearby spaces; the MPP tariff is only loaded on initial setup. Every call starts these
     * loads again, including the call updateBookingVehicle makes after an update.
     */
    fun setBooking(booking: Booking, initialSetup: Boolean = false, isExpressBooking: Boolean = false) {
        _booking.value = booking

        if (booking.mppBooking) {
            setMppSpaceDetails(booking)

            if (initialSetup) {
                // Only express bookings take the vehicle straight from the booking; otherwise
                // mppVehicle waits for the vehicle fetch.
                if (isExpressBooking) {
                    _mppVehicle.update { booking.vehicle }
                }

                booking.space?.mppId?.let {
                    getSpaceTariff(it)
                }
            }
        } else {
            setStandardSpaceDetails(booking)
            // Recomputed on every call, so an updated booking also moves the book-again slot.
            bookAgainTimes = getBookAgainTimes(booking)

            if (initialSetup) {
                booking.vehicle?.let { vehicle ->
                    vehicles.add(vehicle)
                    vehicles = vehicles.distinctBy { it.id }.toMutableList()
                }
            } else if (booking.rentalType == RentalType.HOURLY) {
                logHourlyBookingUpdatedEvent(booking)
            }
        }

        // Starts watching the login state, which fetches vehicles once the user is signed in.
        observeLoginStatus()
    }

    /**
     * Changes the booking's vehicle without payment, with confirm set false. It returns silently
     * when no booking is loaded. On success, the returned booking replaces the current one through
     * setBooking.
     */
    fun updateBookingVehicle(vehicle: Vehicle, addVehicle: Boolean = false) {
        val booking = _booking.value ?: return

        val body = ConfirmUpdateRequestNoPayment(vehicleId = vehicle.id, confirm = false)

        viewModelScope.launch {
            showLoading.value = true
            when (val result = updateBooking.updateBooking(booking.id, body)) {
                is Result.Success -> {
                    setBooking(result.value)

                    if (addVehicle) {
                        vehicles.add(vehicle)
                        vehicles = vehicles.distinctBy { it.id }.toMutableList()
                    }

                    _viewEvent.value = Event(ViewEvent.ShowMessage(MessageType.BOOKING_UPDATED))
                }
                is Result.Error -> {
                    Timber.e("Booking update failed: ${result.type}")
                    _viewEvent.value = Event(
                        ViewEvent.ShowMessage(
                            when (result.type) {
                                UpdateBooking.BookingNotFound -> MessageType.BOOKING_NOT_FOUND
                                UpdateBooking.UpdateBookingFailed -> MessageType.BOOKING_UPDATE_FAILED
                                GetBookingDetails.BookingNotFound -> MessageType.BOOKING_UPDATED_DETAILS_FAILED
                                else -> MessageType.GENERIC_ERROR
                            }
                        )
                    )
                }
            }
            // Reached after either branch, so the spinner also clears on error.
            showLoading.value = false
        }
    }

    /**
     * Swaps in the new data at the vehicle's existing position, then sends it to the booking as an
     * update.
     */
    fun updateVehicleData(newVehicleData: Vehicle) {
        val index = vehicles.indexOfFirst { it.id == newVehicleData.id }
        vehicles.removeAt(index)
        vehicles.add(index, newVehicleData)
        updateBookingVehicle(newVehicleData)
    }

    /**
     * Searches around the space's coordinates using bookAgainTimes, and keeps the five closest
     * results by distance. Nothing is emitted until retryUntilSuccess returns.
     */
    private fun getNearbySpaces(location: LatLng) {
        viewModelScope.launch {
            val (startTime, endTime) = bookAgainTimes
            retryUntilSuccess { getParkSpaces.execute(startTime, endTime, location) }
                .sortedBy { it.distance }
                .take(5)
                .also {
                    _nearbySpaces.emit(it)
                }
        }
    }

    /**
     * Loads the MPP tariff with showLoading set around it, then bumps mppDataLoaded so a waiting
     * UpdateBookingDetails can proceed.
     */
    private fun getSpaceTariff(mppLocationId: String) {
        viewModelScope.launch {
            showLoading.emit(true)

            mppSpaceTariff = retryUntilSuccess { getMppTariff.execute(mppLocationId) }
            mppDataLoaded.update { it + 1 }
            showLoading.emit(false)
        }
    }

    /**
     * For MPP bookings, finds the account vehicle whose vrn matches the booking's, falling back to
     * the booking's own vehicle. The booking is rewritten only when a match is found. For standard
     * bookings, the returned vehicles are merged after the existing ones, dropping duplicate ids.
     */
    private fun handleGetUserVehiclesSuccess(returnedVehicles: List<Vehicle>) {
        viewModelScope.launch {
            _vehiclesReady.value = true
            // Reads the LiveData view of the booking; with no value yet, only vehiclesReady
            // changes.
            val booking = booking.value ?: return@launch

            if (booking.mppBooking) {
                val bookingVehicle = booking.vehicle ?: return@launch
                val newMppVehicle = returnedVehicles.find { vehicle -> vehicle.vrn == bookingVehicle.vrn }
                _mppVehicle.emit(newMppVehicle ?: bookingVehicle)

                newMppVehicle?.let {
                    _booking.emit(booking.copy(vehicle = newMppVehicle))
                }
            } else {
                vehicles.addAll(returnedVehicles)
                vehicles = vehicles.distinctBy { it.id }.toMutableList()
            }
        }
    }

    /**
     * Publishes the account user to user, or null on error.
     */
    fun fetchUserDetails() = viewModelScope.launch {
        _user.value = when (val result = getUser.execute()) {
            is Result.Error -> null
            is Result.Success -> result.value
        }
    }

    /**
     * Fetches vehicles each time the auth flow reports true, so a login made later also loads
     * them.
     */
    private fun observeLoginStatus() {
        viewModelScope.launch {
            isAuthenticated.authenticatedFlow().collectLatest { authenticated ->
                if (authenticated) {
                    setUserVehicles()
                }
            }
        }
    }

    /**
     * Without an mppId no details are stored, so MPP book again and extend stay loading.
     */
    private fun setMppSpaceDetails(booking: Booking) {
        viewModelScope.launch {
            val mppId = booking.space?.mppId ?: return@launch
            mppSpaceDetails = retryUntilSuccess { getMppSpaceDetails.execute(mppId) }
            mppDataLoaded.update { it + 1 }
        }
    }

    /**
     * Runs the standard loads in order: emit the space details, wait for the barrier access info,
     * then search for nearby spaces at the space's coordinates. A booking without a space runs
     * none of them.
     */
    private fun setStandardSpaceDetails(booking: Booking) {
        viewModelScope.launch {
            val space = booking.space ?: return@launch
            val spaceDetails = retryUntilSuccess { getSpaceDetails.execute(space.id) }
            _standardSpaceDetails.emit(spaceDetails)
            getSpaceAccessInfo(space.id, booking.start, booking.end)
            getNearbySpaces(LatLng(spaceDetails.latitude, spaceDetails.longitude))
        }
    }

    fun addBookingToCalendar() {
        viewModelScope.launch { _eventRequest.emit(EventRequest.AddBookingToCalendar) }
    }

    /**
     * MPP bookings use MppBookAgain; standard ones use BookAgain while it is still available,
     * otherwise SimilarSpaces.
     */
    fun bookAgain() {
        viewModelScope.launch {
            val request = when {
                _booking.value?.mppBooking == true -> EventRequest.MppBookAgain
                bookAgainAvailable -> EventRequest.BookAgain
                else -> EventRequest.SimilarSpaces
            }

            _eventRequest.emit(request)
        }
    }

    fun booking(): Booking? = _booking.value

    fun cancelBooking() {
        viewModelScope.launch { _eventRequest.emit(EventRequest.CancelBooking) }
    }

    /**
     * Resets the pending request, so loading falls back to showLoading and results stop being
     * re-sent.
     */
    fun clearEvent() {
        viewModelScope.launch { _eventRequest.emit(null) }
    }

    fun openAccessHours() {
        viewModelScope.launch { _eventRequest.emit(EventRequest.AccessHours) }
    }

    /**
     * Sends directly, bypassing the request mechanism. The names are null if the user fetch fails,
     * and the token is null if none is stored.
     */
    fun openAdaDialog() {
        viewModelScope.launch {
            val currentUser = (getUser.execute() as? Result.Success)?.value
            val token = authTokenStore.get()
            _event.send(EventResult.AdaDialog(
                firstName = currentUser?.firstName,
                lastName = currentUser?.lastName,
                authToken = token?.accessToken
            ))
        }
    }

    /**
     * Opens the given device for the current booking. A missing booking, vrn or space, or any
     * non-success response, shows the NetworkError dialog.
     */
    fun openBarrier(deviceId: Int) {
        viewModelScope.launch {
            val booking = _booking.value
            val vrn = booking?.vehicle?.vrn
            val space = booking?.space

            val response = if (booking != null && vrn != null && space != null) {
                getSpaceAccessInfo.openBarrier(
                    deviceId = deviceId,
                    spaceId = space.id,
                    bookingId = booking.id,
                    vrn = vrn
                )
            } else {
                null
            }

            if (response is Result.Success) {
                updateBarrierOpening(true)
            } else {
                _barrierControlDialog.send(BarrierControlDialog.NetworkError)
            }
        }
    }

    fun openBarrierFinished() {
        viewModelScope.launch {
            updateBarrierOpening(false)
        }
    }

    fun openSpaceInformation() {
        viewModelScope.launch { _eventRequest.emit(EventRequest.SpaceInformation) }
    }

    fun showBarrierAccessDialog() {
        viewModelScope.launch {
            // Inside the leeway before the start, the barriers are enabled in place. Too early, or
            // with no start, the BarrierAccess dialog is shown instead.
            val barriersEnabled = _booking.value
                ?.start
                ?.let { bookingStartTime ->
                    val nowMillis = Date().time
                    if (nowMillis > bookingStartTime.time - barrierControlLeeway) {
                        updateBarrierEnabled(true)
                        // Unit marks the enabled case, so only a null result reaches the dialog
                        // check.
                        Unit
                    } else {
                        null
                    }
                }

            if (barriersEnabled == null) {
                _barrierControlDialog.send(BarrierControlDialog.BarrierAccess)
            }
        }
    }

    fun showBarrierNotOpening(phoneNumber: String?) {
        viewModelScope.launch { _barrierControlDialog.send(BarrierControlDialog.BarrierNotOpening(phoneNumber)) }
    }

    /**
     * Signed-in users get the update flow. Others get Login, which the combine sends at once.
     */
    fun updateBookingDetails() {
        viewModelScope.launch {
            if (isAuthenticated.isCurrentlyAuthenticated()) {
                _eventRequest.emit(EventRequest.UpdateBookingDetails)
            } else {
                _eventRequest.emit(EventRequest.Login)
            }
        }
    }

    /**
     * Unlike the combine's BookAgain, this skips the enabled and approved check and sends straight
     * to the event channel. The rental type defaults to HOURLY when no booking or rental type is
     * present.
     */
    fun getSpaceDetailsForBookingAgain(spaceId: Long) {
        viewModelScope.launch {
            showLoading.emit(true)
            val space = retryUntilSuccess { getSpaceDetails.execute(spaceId) }
            showLoading.emit(false)

            val (newStartTime, newEndTime) = bookAgainTimes
            val rentalDetails = RentalDetails(
                type = _booking.value?.rentalType ?: RentalType.HOURLY,
                startTime = newStartTime,
                endTime = newEndTime
            )

            val bookingInfo = BookAgainInfo(
                spaceDetails = space,
                rentalDetails = rentalDetails
            )

            _event.send(EventResult.BookAgain(bookingInfo))
        }
    }

    /**
     * Sends on expandMapEvent only when the state actually changes.
     */
    fun updateMapState(isMapExpanded: Boolean) {
        viewModelScope.launch {
            if (this@BookingDetailViewModel.isMapExpanded != isMapExpanded) {
                this@BookingDetailViewModel.isMapExpanded = isMapExpanded
                _expandMapEvent.send(this@BookingDetailViewModel.isMapExpanded)
            }
        }
    }

    /**
     * Filled by fetchUserDetails; null until then, or after an error.
     */
    private val _user = MutableStateFlow<User?>(null)
    val user: Flow<User?> = _user
}
