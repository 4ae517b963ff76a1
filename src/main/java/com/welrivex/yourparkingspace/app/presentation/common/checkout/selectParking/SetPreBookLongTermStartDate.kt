package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType

import kotlinx.coroutines.flow.update

import java.util.Date

/**
 * The billing dates of the last quote are cleared so the tab is quoted again for the new start; a
 * null tab stays null.
 */
internal suspend fun SelectParkingViewModel.setPreBookLongTermStartDate(time: Long) {
    val newDate = Date(time)

    val products = fetchProductsForTab(
        ProductParkingType.PreBookRecurring,
        newDate
    )

    longTermTabState.update { oldTab ->
        oldTab?.copy(
            startDate = newDate,
            firstBillingDate = null,
            nextBillingDate = null,
            availableProducts = products
        )
    }
}
