package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType

import kotlinx.coroutines.flow.getAndUpdate

import java.util.Date

/**
 * The selected product and end date are cleared so they are chosen again for the new start; a null
 * tab stays null.
 */
internal suspend fun SelectParkingViewModel.setPreBookLongTermStartDate(time: Long) {
    val newDate = Date(time)

    val products = fetchProductsForTab(
        ProductParkingType.PreBookRecurring,
        newDate
    )

    _longTerm.getAndUpdate { oldTab ->
        oldTab?.copy(
            startDate = newDate,
            selectedProduct = null,
            endDate = null,
            availableProducts = products
        )
    }
}
