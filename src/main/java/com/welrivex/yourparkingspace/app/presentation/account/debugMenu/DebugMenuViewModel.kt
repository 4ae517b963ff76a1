/*
 * Backs a debug screen that copies stored booking expiry alarms into a state flow, keeps a tab
 * toggle in step with a persisted flag, switches the API branch, refreshes config and inserts an
 * already-expired recent search. Alarm observation starts from init when the view model is
 * created. One-off UI events go through a channel exposed as actionFlow.
 */
package com.welrivex.yourparkingspace.app.presentation.account.debugMenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.domain.repos.RecentSearchRepository
import com.welrivex.yourparkingspace.data.database.dao.BookingExpiryAlarmDao
import com.welrivex.yourparkingspace.data.database.models.BookingExpiryAlarm
import com.welrivex.yourparkingspace.data.database.models.RecentSearch
import com.welrivex.yourparkingspace.data.database.models.RecentSearchPlace
import com.welrivex.yourparkingspace.data.database.models.RecentSearchRentalType
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiStore
import unnamed.EnabledToggle

class DebugMenuViewModel(
    private val activeAlarmsDao: BookingExpiryAlarmDao,
    private val configManager: ConfigManager,
    private val recentSearchRepository: RecentSearchRepository,
    private val apiStore: ApiStore,
    private val debugSettingsStore: EnabledToggle
) : ViewModel() {

    /**
     * Rendezvous channel: send suspends until actionFlow is collected, and receiveAsFlow hands
     * each action to only one collector.
     */
    private val _actionChannel = Channel<DebugMenuAction>()
    val actionFlow = _actionChannel.receiveAsFlow()

    /**
     * Stays an empty list until the first DAO emission arrives through observeBookingExpiryAlarms.
     */
    private val _bookingExpiryAlarms = MutableStateFlow(listOf<BookingExpiryAlarm>())
    val bookingExpiryAlarms: Flow<List<BookingExpiryAlarm>> = _bookingExpiryAlarms

    /**
     * Seeded from the persisted flag; setUseTab writes both the flag and this flow.
     */
    private val _useTab = MutableStateFlow(debugSettingsStore.isEnabled)
    val useTab: Flow<Boolean> = _useTab

    // Read once when the view model is created
    val currentBranch: String = apiStore.getCurrentBranch()

    init {
        // Init blocks run in declaration order, so _bookingExpiryAlarms already exists before the
        // collector emits into it.
        observeBookingExpiryAlarms()
    }

    fun refreshConfig() {
        configManager.refreshConfig()
    }

    /**
     * Not cached: each read asks configManager again.
     */
    val expiryNotificationLeadTime: Long
        get() = configManager.localExpiryNotificationsTimeBeforeExpiry

    // Dated one year and one day back so the search is already expired
    fun createExpiredRecentSearch(): RecentSearch {
        val calendar = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
        // The year step and the day step are separate, so day D of year Y becomes day D minus one
        // of year Y minus one.
        calendar.add(Calendar.DAY_OF_YEAR, -1)

        val now = calendar.time

        return RecentSearch(
            rentalType = RecentSearchRentalType("HOURLY", null),
            searchedAt = now,
            location = LatLng(1.0, 1.0),
            name = "Expired Recent Search",
            searchResultType = "PLACE",
            place = RecentSearchPlace("ChIJzU08xxAbdkgRuWtd0P4Rb2E", "Expired Recent Search", "Kings Cross, London, UK")
        )
    }

    fun observeBookingExpiryAlarms() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // collectLatest runs on Dispatchers.IO until viewModelScope is cancelled. Each call
                // to this method starts another collector.
                activeAlarmsDao.allAlarmsFlow().collectLatest {
                    // A MutableStateFlow drops a value equal to the current one, so an unchanged
                    // alarm list does not re-notify collectors.
                    _bookingExpiryAlarms.emit(it)
                }
            }
        }
    }

    /**
     * Returns the launched Job, and the action is sent only after addRecentSearch returns.
     */
    fun onAddExpiredRecentSearchClick() = viewModelScope.launch {
        recentSearchRepository.addRecentSearch(createExpiredRecentSearch())
        _actionChannel.send(DebugMenuAction.AddExpiredSearchClicked)
    }

    sealed class DebugMenuAction {
        object AddExpiredSearchClicked : DebugMenuAction()
    }

    fun switchBranch(newBranch: String) {
        apiStore.setBranch(newBranch)
    }

    fun setUseTab(useTab: Boolean) {
        // The stored flag is written first, so observers of useTab never see a value that has not
        // been persisted yet.
        debugSettingsStore.isEnabled = useTab
        _useTab.value = useTab
    }

}
