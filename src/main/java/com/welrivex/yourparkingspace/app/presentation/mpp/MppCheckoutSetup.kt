package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails

/**
 Loads the tariff for the space and emits the initial session state,
 defaulting to a 60 minute duration when no durations are valid for the day.
 */
internal class MppCheckoutSetup(
    private val spaceDetails: MppSpaceDetails,
    private val viewModel: MppCheckoutViewModel
) {

    suspend operator fun invoke() {

        viewModel._loading.emit(true)

        // Suspends until the tariff loads, and the loading flag stays true while it retries.
        val tariff = retryUntilSuccess {
            viewModel.getMppTariff.execute(spaceDetails.spaceId)
        }
        viewModel.tariff = tariff



        // Falls back to a single 60 minute option when the current day has no valid durations, so
        // first() below never throws.
        val durationOptions = tariff
            .validDurationsForDay(
                viewModel.currentDayIndex
            ).toList()
            .ifEmpty { listOf(60) }

        // The first duration option is preselected.
        val initialDuration = durationOptions.first()

        viewModel._sessionState.emit(
            MppSessionState(
                spaceDetails.spaceId,
                spaceDetails.title,
                spaceDetails.geoData.toLatLng(),
                spaceDetails.siteId.toString(),
                initialDuration,
                durationOptions.toList()
            )
        )

        // Loading is cleared only after the session state is emitted, and the analytic is logged
        // after that.
        viewModel._loading.emit(false)
        viewModel.logBookNowAnalytic()
    }
}
