package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.User
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.ExpirySms
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.usecase.GetMppQuote
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.QuoteInput
import unnamed.VehicleState

class MppCheckoutViewModel {

    private lateinit var getVehicleInformationUseCase: GetVehicleInformation
    private lateinit var getUserVehiclesUseCase: GetUserVehicles
    private lateinit var getMppQuote: GetMppQuote

    private lateinit var selectedProductsState: MutableStateFlow<Set<Product>>
    private lateinit var quoteState: MutableSharedFlow<MppCheckoutState>

    private suspend fun updateExpirySmsSelectedState(isChecked: Boolean) {
        val selectedProducts = selectedProductsState.value

        // Set semantics make this idempotent: adding ExpirySms twice or removing it when absent
        // leaves the set unchanged.
        selectedProductsState.emit(
            if (isChecked) {
                selectedProducts + ExpirySms
            } else {
                selectedProducts - ExpirySms
            }
        )
    }

    private suspend fun getUserVehicles(): Result<List<Vehicle>> {
        return getUserVehiclesUseCase.execute()
    }

    private suspend fun getVehicleInformation(vrm: String): Result<VehicleData> {
        return getVehicleInformationUseCase.execute(vrm)
    }

    /**
     * For example, 1.combine("a") gives Pair(1, "a").
     */
    private fun <T, U> T.combine(other: U) = Pair(this, other)

    private suspend fun retrieveQuote(quoteInput: QuoteInput?, vehicle: VehicleState?) {
        // With no quote input, nothing is emitted and the last quote state stays as it was.
        if (quoteInput == null) {
            return
        }

        // Runs before the VRN check, so an old quote or error is cleared even when no quote can be
        // requested for the current vehicle.
        quoteState.emit(MppCheckoutState.IdleState)

        // A quote needs a VRN; other vehicle states (or none) stop here
        val vrn = when (vehicle) {
            is VehicleState.Matched -> vehicle.vrn
            is VehicleState.Selected -> vehicle.vrn
            else -> return
        } ?: return

        when (val quoteResult =
            getMppQuote.execute(quoteInput.reference, vrn, quoteInput.startDate, quoteInput.endDate)) {
            is Result.Success -> quoteState.emit(MppCheckoutState.QuoteState(quoteResult.value))
            is Result.Error -> quoteState.emit(MppCheckoutState.ErrorState((quoteResult.type as? ErrorWithMessage)?.message))
        }
    }

    /**
     * Each collect subscribes to the source again and maps every User, repeats included.
     */
    class VrnFlow(private val state: Flow<User?>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            return state.collect(VrnCollector(collector))
        }
    }

    private class VrnCollector(private val collector: FlowCollector<String?>) : FlowCollector<User?> {
        override suspend fun emit(value: User?) {
            // An empty VRN is sent as null, so a blank value counts the same as no vehicle or no
            // user.
            collector.emit(value?.vehicle?.vrn?.ifEmpty { null })
        }
    }

    class MarketingConsentFlow(private val state: Flow<User?>) : Flow<Boolean?> {
        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            return state.collect(MarketingConsentCollector(collector))
        }
    }

    private class MarketingConsentCollector(private val collector: FlowCollector<Boolean?>) : FlowCollector<User?> {
        override suspend fun emit(value: User?) {
            collector.emit(value?.marketingConsentGiven)
        }
    }
}
