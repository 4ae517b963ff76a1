package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import unnamed.BookingInfo

/** Loads the tariff for the space and emits the booking info for the MPP checkout. */
internal class SetupCoroutine(
    private val details: MppSpaceDetails,
    private val viewModel: MppCheckoutViewModel
) {
    suspend fun run() {
        viewModel.processingState.emit(true)

        // Processing stays true while this waits for the tariff; nothing else is emitted until it
        // returns.
        val response = retryUntilSuccess {
            viewModel.mppTariffUseCase.execute(details.spaceId)
        }

        viewModel.setTariff(response)

        // Falls back to a single 60 minute duration when the tariff offers none for the day
        val durations = response.validDurationsForDay(viewModel.dayOfWeekIndex).ifEmpty {
            listOf(60)
        }
        // The first valid duration is preselected, so the fallback yields duration 60 with
        // validDurations [60].
        val bookingInfo = BookingInfo(
            bookId = details.spaceId,
            name = details.title,
            location = details.geoData.toLatLng(),
            siteId = details.siteId.toString(),
            duration = durations.first(),
            validDurations = durations
        )
        viewModel.bookingInfoState.emit(bookingInfo)
        viewModel.processingState.emit(false)
        // Tracked only once setup has emitted.
        viewModel.trackBookNow()
    }
}
