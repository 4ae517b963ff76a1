/*
 * Captures a view model and a SpaceDetails. On each invoke it reads details.maxSessions at call
 * time and passes that value to addShortTermSession.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel
import com.welrivex.yourparkingspace.domain.models.SpaceDetails

class MaxSessionsLambda(
    private val viewModel: SelectParkingViewModel,
    private val details: SpaceDetails,
) : () -> Unit {
    override fun invoke() {
        viewModel.addShortTermSession(details.maxSessions)
    }
}
