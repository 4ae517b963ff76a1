/*
 * Fetches the tariff for the held mpp id through the view model's getMppTariff use case and
 * returns its Result unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff

class SpaceTariffFetcher(private val viewModel: BookingDetailsViewModel, private val mppId: String) {
    suspend operator fun invoke(): Result<MppTariff> = viewModel.getMppTariff.execute(mppId)
}
