/*
 * Suspends until the view model's userUseCase completes and returns its Result of vehicles
 * unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.Vehicle

internal suspend fun fetchNewlyAddedVehicles(viewModel: EditBookingViewModel): Result<List<Vehicle>> = viewModel.userUseCase.execute()
