/*
 * Fetches vehicle data for the registration fixed at construction through the view model's
 * getVehicleInformation use case, returning its Result unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.VehicleData

internal class FindVehicleData(
    private val viewModel: MppCheckoutViewModel,
    private val vrn: String,
) {

    suspend operator fun invoke(): Result<VehicleData> = viewModel.getVehicleInformation.execute(vrn)
}
