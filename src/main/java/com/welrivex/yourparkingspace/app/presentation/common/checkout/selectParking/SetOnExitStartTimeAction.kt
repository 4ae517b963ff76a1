/*
 * Fetches the on-exit products available from the given start time, then emits a copy of the
 * on-exit tab with that start, the given end and those products into the view model's on-exit
 * state.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import java.util.Date
import kotlinx.coroutines.CoroutineScope

class SetOnExitStartTimeAction(
    private val time: Long,
    private val model: SelectParkingViewModel,
    private val onExit:CashlessTab.OnExit,
    private val endTime:Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val date = Date(
            time
        )
        // The fetch finishes before the emit, so the new start is never shown alongside products
        // from the previous time.
        val products = model.fetchProductsForTab(ProductParkingType.OnExit, date)
        model.onExitState.emit(
            onExit.copy(
                start = date,
                end = Date(endTime),
                availableProducts = products,
            )
        )
    }
}
