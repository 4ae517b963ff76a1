/*
 * Suspends on the view model's user-vehicles use case and returns its vehicle-list result
 * unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.Vehicle

internal suspend fun SelectParkingViewModel.fetchVehicles(): Result<List<Vehicle>> = getUserVehicles.execute()
