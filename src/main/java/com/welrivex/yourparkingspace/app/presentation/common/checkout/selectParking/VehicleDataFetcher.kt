/*
 * Fetches vehicle data for the given vrn through the view model's vehicle-information use case and
 * returns its result unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.VehicleData

suspend fun SelectParkingViewModel.fetchVehicleData(vrn: String): Result<VehicleData> = getVehicleInformation.execute(vrn)
