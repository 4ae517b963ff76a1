/*
 * Backs a notification settings screen. Fetching loads the settings with retries into an editable
 * state flow and a baseline copy. Edits replace one group at a time in the flow copy, and posting
 * sends that copy to the save use case. The baseline moves only on load or on a successful save,
 * and hasChangesFlow compares each emitted copy against it. While loadingFlow is true, edits are
 * ignored, and save outcomes appear in saveResultFlow and savingFlow.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.account.usecase.GetNotificationSettings
import com.welrivex.yourparkingspace.domain.account.usecase.SetNotificationSettings
import com.welrivex.yourparkingspace.domain.models.NotificationSettings
import com.welrivex.yourparkingspace.domain.models.NotificationValues
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MyNotificationsViewModel constructor(
    private val getSettingsUseCase: GetNotificationSettings,
    private val setSettingsUseCase: SetNotificationSettings,
    private val appState: AppState,
    private val mainDispatcher: CoroutineDispatcher
) : AuthViewModel(appState = appState, mainDispatcher = mainDispatcher) {

    private val _loadingFlow = MutableStateFlow(true)
    val loadingFlow: Flow<Boolean> = _loadingFlow
    private val _savingFlow = MutableStateFlow(false)
    val savingFlow: Flow<Boolean> = _savingFlow

    private val _settingsFlow = MutableStateFlow<NotificationSettings?>(null)
    val settingsFlow: Flow<NotificationSettings?> = _settingsFlow
    /**
     * Baseline for change detection, set only by a fetch or a successful save, never by edits.
     */
    internal var currentSettings: NotificationSettings? = null
        private set

    private val _saveResultFlow = MutableStateFlow<SaveState>(SaveState.Idle)
    val saveResultFlow: StateFlow<SaveState> = _saveResultFlow

    // Emits whether the edited settings differ from the last loaded or saved ones.
    val hasChangesFlow: Flow<Boolean> = SettingsChangedFlow(_settingsFlow, this)

    override fun getAppState(): AppState {
        return appState
    }

    /**
     * Loading stays true until the retried fetch yields settings; the returned Job lets callers
     * wait for or cancel it.
     */
    fun fetchNotificationSettings() = viewModelScope.launch(mainDispatcher) {
        _loadingFlow.emit(true)
        val res = retryUntilSuccess {
            getSettingsUseCase.execute()
        }

        // The baseline is set before the emission so the first comparison in hasChangesFlow yields
        // false.
        currentSettings = res
        _settingsFlow.emit(res)
        _loadingFlow.emit(false)
    }

    fun postNotificationSettings() = viewModelScope.launch(mainDispatcher) {
        // Nothing is sent before a fetch has produced settings.
        val current: NotificationSettings = _settingsFlow.value ?: return@launch
        _loadingFlow.value = true
        _savingFlow.value = false
        val res = setSettingsUseCase.execute(
            current
        )
        // Success promotes the sent copy to baseline; an error keeps the old baseline and sets
        // savingFlow to true.
        when (res) {
            is Result.Success -> {
                _saveResultFlow.value = SaveState.Saved
                currentSettings = current
            }
            is Result.Error -> _savingFlow.value = true
        }
        _loadingFlow.value = false
    }

    fun updateNotificationValue(group: NotificationGroup, values: NotificationValues) {
        val current = _settingsFlow.value
        // loadingFlow is also raised while posting, so edits are dropped during both fetch and
        // save.
        if (_loadingFlow.value || current == null) return
        // Only the chosen group changes; for example, Emails leaves inAppOnOff and notification as
        // they were.
        val updated = when (group) {
            NotificationGroup.InApp -> current.copy(inAppOnOff = values)
            NotificationGroup.Notifications -> current.copy(notification = values)
            NotificationGroup.Emails -> current.copy(emails = values)
        }
        _settingsFlow.value = updated
        // Any edit clears an earlier Saved result.
        _saveResultFlow.value = SaveState.Idle
    }
}
