package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl.Barrier
import com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl.BarrierControl
import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.BookingAlertMessage
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblem
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import com.welrivex.yourparkingspace.domain.usecase.GetMppSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceAccessInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Date

@Suppress("TooManyFunctions")
class BookingDetailsViewModel(
    private val getMppSpaceDetails: GetMppSpaceDetails,
    private val getSpaceAccessInfo: GetSpaceAccessInfo,
    private val appState: AppState,
    private val getUser: GetUser,
) : ViewModel() {

    var mppSpaceDetails: MppSpaceDetails? = null
        private set
    var mppSpaceTariff: MppTariff? = null
        private set

    private val barrierControlLeeway: Double

    val showRoktOffer: Boolean

    val vehiclesReady: LiveData<Boolean>

    private var vehicles: MutableList<Vehicle> = mutableListOf()

    val mppVehicle: StateFlow<Vehicle>

    val bookAgainAvailable: StateFlow<Boolean>

    private val _booking: MutableStateFlow<Booking?> = MutableStateFlow(null)
    val booking: StateFlow<Booking?>

    private val _standardSpaceDetails: MutableStateFlow<SpaceDetails?> = MutableStateFlow(null)
    val standardSpaceDetails: Flow<SpaceDetails>

    val availableProducts: Flow<List<Product>>

    private val _purchasedProducts: MutableStateFlow<List<PurchasedProductVariantFull>?> = MutableStateFlow(null)
    val purchasedProducts: Flow<List<PurchasedProductVariantFull>>

    val event: Flow<EventResult>

    val messages: Flow<BookingAlertMessage>

    val spaceReviewed: Flow<Boolean>

    val hasReviewsAndDetails: LiveData<Pair<Boolean, SpaceDetails>>

    private val _barrierControl: MutableStateFlow<BarrierControl?> = MutableStateFlow(null)
    val barrierControl: Flow<BarrierControl>

    /**
     * Buffered so that a dialog sent while nothing is collecting is held and the sender does not
     * suspend. Each event reaches a single collector.
     */
    private val _barrierControlDialog = Channel<BarrierControlDialog>(Channel.BUFFERED)
    val barrierControlDialog: Flow<BarrierControlDialog>

    private val _googleMapIsReady = MutableStateFlow(false)
    val googleMapIsReady: Flow<Boolean>

    val loading: LiveData<Boolean>

    val expandMapEvent: Flow<Boolean>

    val user: Flow<User>

    /**
     * Returns an empty list rather than null before products load.
     */
    fun purchasedProducts(): List<PurchasedProductVariantFull> = _purchasedProducts.value.orEmpty()

    fun booking(): Booking? = _booking.value

    fun vehicles(): List<Vehicle> = vehicles

    fun getLoggedIn(): Boolean = appState.isLoggedIn()

    fun setGoogleMapReadyStatus() {
        _googleMapIsReady.value = true
    }

    fun updateVehicleData(newVehicleData: Vehicle) {
        // The vehicle is replaced at the same index, so list order is kept.
        val index = vehicles.indexOfFirst { it.id == newVehicleData.id }
        vehicles.removeAt(index)
        vehicles.add(index, newVehicleData)
        updateBookingVehicle(newVehicleData)
    }

    /**
     * Returns false while the booking is not loaded. Space details that are not loaded are passed
     * as null restrictions.
     */
    fun allowVrnUpdateNow(): Boolean =
        booking()?.allowVrnUpdateNow(_standardSpaceDetails.value?.updateVrnRestrictions) ?: false

    private fun observeLoginStatus() {
        viewModelScope.launch {
            // collectLatest cancels handling of the previous auth state when a new one arrives.
            appState.authFlow.collectLatest(loginStatusCollector(this@BookingDetailsViewModel))
        }
    }

    private fun setStandardSpaceDetails(booking: Booking) {
        viewModelScope.launch {
            loadStandardSpaceDetails(booking, this@BookingDetailsViewModel)
        }
    }

    private fun setMppSpaceDetails(booking: Booking) {
        viewModelScope.launch {
            loadMppSpaceDetails(booking, this@BookingDetailsViewModel)
        }
    }

    /**
     * Emits nothing when the lookup fails or the response has no devices, so any earlier barrier
     * control is left as it was.
     */
    private suspend fun getSpaceAccessInfo(id: Long, bookingStart: Date?, bookingEnd: Date?) {
        (getSpaceAccessInfo.execute(id) as? Result.Success)?.value?.let { response ->

            val devices = response.devices ?: return@let
            val now = Date().time

            // Don't show control outside the booking window
            if (bookingEnd != null && now > bookingEnd.time + barrierControlLeeway) return

            val config = response.config
            // Booking has started, allowing for the leeway
            val canOpen = bookingStart != null && now > bookingStart.time - barrierControlLeeway

            // A location 3 device, or more than one device, gives the multi-barrier layout.
            // Location 2 devices are left out of entry and location 1 out of exit, so a location 3
            // device appears in both lists.
            val barrierControl = if (devices.any { it.location == 3 } || devices.size > 1) {
                BarrierControl.MultipleBarriers(
                    entry = devices.filter { it.location != 2 }.map { Barrier(it.label, it.id) },
                    exit = devices.filter { it.location != 1 }.map { Barrier(it.label, it.id) },
                    phone = config.phoneNumber,
                    canOpen = canOpen,
                )
            } else {
                BarrierControl.SingleBarrier(
                    barrier = Barrier(devices.first().label, devices.first().id),
                    phone = config.phoneNumber,
                    canOpen = canOpen,
                )
            }
            _barrierControl.emit(barrierControl)
        }
    }

    /**
     * Does nothing until a barrier control has been emitted. The copy keeps the barriers, phone
     * and canOpen, and changes only the opening flag.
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
     * Returns null until both the booking and the standard space details have loaded.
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
     * A missing booking, vehicle, VRN or space is reported the same way as a failed call, as a
     * network error dialog.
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
}
