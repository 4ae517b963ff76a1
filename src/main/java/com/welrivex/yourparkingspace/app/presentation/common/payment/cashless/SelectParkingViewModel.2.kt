/*
 * Loads what a parking-selection screen needs (the user's vehicles, the space's ancillary products
 * and a multi-session quote) and publishes progress through state flows. Vehicle and product loads
 * wrap their use cases in retryUntilSuccess and signal progress by emitting into _vehicles and
 * _loading around the call. The quote is returned to the caller instead of being stored.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.lifecycle.ViewModel
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.ShortTermSession
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.models.BookingSession
import com.welrivex.yourparkingspace.domain.models.MultiQuote
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.usecase.GetAllVehicles
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote
import com.welrivex.yourparkingspace.domain.usecase.GetProductsForSpace
import kotlinx.coroutines.flow.MutableStateFlow

class SelectParkingViewModel(
    // region Dependencies

    private val getUserVehicles: GetAllVehicles,
    private val getSpaceProducts: GetProductsForSpace,
    private val getMultiQuote: GetMultiQuote,
) : ViewModel() {

    /**
     * Null means the list is being loaded. fetchVehicles resets it to null before each fetch.
     */
    private val _vehicles: MutableStateFlow<List<Vehicle>?> = MutableStateFlow(null)

    private val _selectedVehicle: MutableStateFlow<Vehicle?> = MutableStateFlow(null)

    private val _loading = MutableStateFlow(true)

    /**
     * Starts empty and is replaced as a whole by fetchSpaceExtras.
     */
    private var availableProducts: List<Product> = listOf()

    private suspend fun fetchShortTermQuote(spaceId: Long, sessions: List<ShortTermSession>): Result<MultiQuote> {
        // Each session's list position becomes its booking index. For example, the second session
        // gets index 1.
        val bookingSessions = sessions.mapIndexed { index, session -> BookingSession(index, session.start, session.end) }
        return retryOnError(
            onErrors = listOf(ErrorWithMessage("")),
            action = { getMultiQuote.execute(spaceId, bookingSessions) }
        )
    }

    private suspend fun fetchSpaceExtras(spaceId: Long, parkingType: ProductParkingType) {
        _loading.emit(true)

        val products = retryUntilSuccess {
            getSpaceProducts.execute(spaceId, parkingType)
        }

        // The flag drops to false before availableProducts is assigned, so code reading the list
        // on that emission still sees the previous products.
        _loading.emit(false)
        availableProducts = products
    }

    private suspend fun fetchVehicles(selectNewlyAdded: Boolean) {
        _vehicles.emit(null)

        val vehicles = retryUntilSuccess { getUserVehicles.execute() }
        when {
            // After a vehicle is added, the last list entry is taken as the new one. An empty list
            // selects null.
            selectNewlyAdded -> _selectedVehicle.emit(vehicles.lastOrNull())
            else -> _selectedVehicle.emit(autoSelectVehicle(vehicles))
        }

        // The selection is emitted before the list, so once the list turns non-null the selection
        // is already set.
        _vehicles.emit(vehicles)
    }
}
