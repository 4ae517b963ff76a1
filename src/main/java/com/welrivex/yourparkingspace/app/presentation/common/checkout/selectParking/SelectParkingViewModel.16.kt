package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.analytics.models.AllDayUpsellEvent
import com.welrivex.yourparkingspace.common.analytics.models.InvocationType
import com.welrivex.yourparkingspace.common.analytics.models.RefreshVehicleDataEvent
import com.welrivex.yourparkingspace.data.space.api.models.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber
import unnamed.AnalyticsManager
import unnamed.RoadworthinessChecker
import unnamed.VehicleState

@HiltViewModel
class SelectParkingViewModel @Inject constructor(
    val getUser: GetUser,
    val userVehiclesUseCase: GetUserVehicles,
    val getUserVouchers: GetUserVouchers,
    val getSpaceDetails: GetSpaceDetails,
    val getLongTermQuote: GetLongTermQuote,
    val vehicleInformationUseCase: GetVehicleInformation,
    val analyticsManager: AnalyticsManager,
    val refreshVehicleData: RefreshVehicleData,
    val dispatcher: CoroutineDispatcher,
    val expressEnabled: Boolean,
) : ViewModel() {

    lateinit var spaceDetails: SpaceDetails
    /**
     * The buffered channel lets events be sent without suspending while nothing is collecting, up
     * to the buffer capacity.
     */
    val eventChannel = Channel<ViewModelEvent>(Channel.BUFFERED)


    val userState = MutableStateFlow<User?>(null)
    val loadingState = MutableStateFlow(false)
    val loading: Flow<Boolean> = loadingState

    val promoCodeState = MutableStateFlow<FullPromoCodeState>(FullPromoCodeState.None)
    val selectedVehicle = MutableStateFlow<Vehicle?>(null)
    val vehicles = MutableStateFlow<List<Vehicle>?>(null)

    val shortTermTabState = MutableStateFlow<PreBookTab.ShortTermCashlessTab?>(null)
    val quotePairs: Flow<Pair<PreBookTab.ShortTermCashlessTab, BookingQuote>?> =
        MutableStateFlow<Pair<PreBookTab.ShortTermCashlessTab, BookingQuote>?>(null)

    fun getAllDayUpsellEvent(): AllDayUpsellEvent {
        return allDayUpsellEvent
    }

    private var allDayUpsellEvent = AllDayUpsellEvent()

    fun markParkNowViewed() {
        viewModelScope.launch(dispatcher) {
            val parkNowTab = parkNowFlow.value

            // With no park-now tab set, the safe call re-emits null.
            parkNowFlow.emit(parkNowTab?.copy(isMarkedAsViewed = true))
        }
    }

    /**
     * Checks whether the express vehicle is roadworthy when the space requires a roadworthy vehicle.
     */
    suspend fun refreshExpressVehicleData(expressVrn: String): VehicleState {
        // This VRN-only result is returned unchanged when express is off, when the space has no
        // roadworthiness requirement, or when the lookup fails.
        var result = VehicleState.Result(vehicleRegistrationNumber = expressVrn)
        if (expressEnabled.not()) {
            return result
        }

        // spaceDetails is lateinit, so it must be assigned before this runs with express enabled.
        // The early return above never reads it.
        if (spaceDetails.requiresRoadWorthyVehicle) {
            loadingState.emit(true)

            val response = vehicleInformationUseCase.execute(expressVrn, isShortTerm = true)
            if (response is Result.Success) {
                val data = response.value
                // Building a Vehicle lets the same RoadworthinessChecker rule apply to an express
                // VRN. A missing refresh flag counts as false and missing days as 0.
                val vehicle = Vehicle(
                    -10102,
                    expressVrn,
                    false,
                    data.make,
                    data.model,
                    data.colour,
                    data.image,
                    data.motExpiryDate,
                    data.taxExpiryDate,
                    data.dataRefreshAllowed ?: false,
                    data.daysUntilNextRefresh ?: 0,
                    data.lastRefreshedAt,
                )
                val isRoadworthy = RoadworthinessChecker.isRoadworthy(vehicle, spaceDetails.roadworthyGracePeriod)
                result = VehicleState.Result(
                    vehicleRegistrationNumber = expressVrn,
                    isRoadworthy = isRoadworthy
                )
            } else if (response is Result.Error) {
                Timber.d(response.error, "Failed to register vrn")
                result = VehicleState.Result(
                    vehicleRegistrationNumber = expressVrn
                )
            }
            // Loading is only shown for the lookup, so the other paths never toggle it.
            loadingState.emit(false)
        }

        return result
    }

    suspend fun refreshSelectedVehicleData(vehicle: Vehicle) {
        // With express disabled the vehicle is selected without any roadworthiness check, and
        // spaceDetails is not read.
        if (expressEnabled.not()) {
            selectedVehicle.emit(vehicle)
            return
        }

        val isRoadworthy = RoadworthinessChecker.isRoadworthy(vehicle, spaceDetails.roadworthyGracePeriod)
        // A refresh is attempted only when all three hold: the space demands a roadworthy vehicle,
        // the vehicle fails the grace-period check, and the vehicle allows a refresh. Any other
        // vehicle is selected unchanged.
        val requiresRefresh = spaceDetails.requiresRoadWorthyVehicle && !isRoadworthy && vehicle.refreshAllowed

        if (!requiresRefresh) {
            // Let's assume the vehicle is OK to use
            selectedVehicle.emit(vehicle)
            return
        }

        loadingState.emit(true)

        analyticsManager.trackEvent(
            RefreshVehicleDataEvent(
                spaceUid = spaceDetails.id,
                invocationType = InvocationType.AT_BOOKING_CREATION,
            )
        )

        // On success both the selected vehicle and the whole list are replaced, so the list shows
        // the refreshed data. On error only the selected vehicle changes, flagged with
        // lastRefreshFailed, and the list is left as it was.
        val refreshResult = refreshVehicleData.execute(vehicle.id)
        if (refreshResult is RefreshVehicleData.Result.Success) {
            val (updatedSelectedVehicle, updatedVehicleList) = refreshResult
            selectedVehicle.emit(updatedSelectedVehicle)
            vehicles.emit(updatedVehicleList)
        } else if (refreshResult is RefreshVehicleData.Result.Error) {
            Timber.e("Error refreshing vehicle data")
            val updatedVehicle = vehicle.copy(lastRefreshFailed = true)
            selectedVehicle.emit(updatedVehicle)
        }

        // Reached after either result branch, so the loading state set above is cleared whichever
        // result came back.
        loadingState.emit(false)
    }
}
