/*
 * A suspending block, run in a coroutine scope, that copies the view model's MPP vehicle into the
 * vehicle selector. A vehicle is displayed, while null shows loading.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import kotlinx.coroutines.CoroutineScope

/**
 * Observes MPP vehicle selection changes
 */
internal class BookingDetailMppVehicleObserver(
    private val fragment: BookingDetailFragment
) : suspend CoroutineScope.() -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        // The block stays suspended here until the flow ends or the coroutine is cancelled.
        fragment.viewModel.mppVehicle.collect { vehicle ->
            if (vehicle != null) {
                fragment.binding.selectVehicleView.setVehicle(vehicle)
                fragment.binding.selectVehicleView.setShowLoading(false)
            } else {
                // The previously shown vehicle is left in place while loading is shown.
                fragment.binding.selectVehicleView.setShowLoading(true)
            }
        }
    }
}
