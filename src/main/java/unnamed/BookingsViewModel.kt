/*
 * Holds the bookings screen state. It exposes the current promotion tooltip as a StateFlow and
 * lets the UI refresh local bookings or dismiss the tooltip. On creation it asks the config
 * manager to refresh and starts collecting the login flow in viewModelScope. Each login value
 * reruns showPromotionTooltip, which asks the tooltip controller for the booking-promotion rules
 * and publishes either a built tooltip or null.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.data.tooltips.models.Tooltip
import com.welrivex.yourparkingspace.data.tooltips.models.YpsTooltip
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.repos.BookingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BookingsViewModel(
    private val bookingRepository: BookingRepository,
    private val tooltipManager: TooltipController,
    appState: AppState,
    configManager: ConfigManager,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {
    private val loggedInFlow: SharedFlow<Boolean> = appState.loggedInFlow()

    private val mutableTooltip = MutableStateFlow<Tooltip?>(null)
    val tooltipState: StateFlow<Tooltip?> = mutableTooltip.asStateFlow()

    init {
        configManager.refreshConfig()

        viewModelScope.launch {
            // Every login emission re-evaluates the tooltip. The collection runs until
            // viewModelScope is cancelled.
            loggedInFlow.collectLatest(::showPromotionTooltip)
        }
    }

    fun dismissTooltip() = tooltipManager.hide()

    /**
     * Runs the repository refresh on mainDispatcher and returns the Job, so callers can wait for
     * it or cancel it.
     */
    fun refreshLocalBookings(): Job = viewModelScope.launch(mainDispatcher) {
        bookingRepository.refreshLocalBookings()
    }

    private fun showPromotionTooltip(isLoggedIn: Boolean) {
        tooltipManager.useInlineTooltip(YpsTooltip.BOOKING_PROMOTION, { rules ->
            val tooltip = if (!isLoggedIn && !rules.activeWhenNotLoggedIn) {
                null
            } else {
                tooltipManager.buildTooltip(YpsTooltip.BOOKING_PROMOTION)
            }
            mutableTooltip.update { tooltip }
        })
    }
}
