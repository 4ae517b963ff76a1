/*
 * Adapts showSeasonDurationSelectionDialog to a (List<SeasonDurationOption>) -> Unit lambda. The
 * duration list is handed over unchanged, with no filtering or sorting here.
 */
package unnamed

import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class SeasonDurationSelectionFunction(
    private val viewModel: SelectParkingViewModel,
) : Function1<List<SeasonDurationOption>, Unit> {
    override fun invoke(durations: List<SeasonDurationOption>) {
        viewModel.showSeasonDurationSelectionDialog(durations)
    }
}
