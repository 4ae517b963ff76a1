/*
 * Manages the notification settings form. A fetch loads settings and records them as the baseline.
 * Edits replace one group's values, and a post saves the current settings and moves the baseline
 * to them. The loading flag gates edits, so edits are ignored until a fetch finishes and while a
 * save runs.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myNotifications

import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.app.presentation.common.AuthViewModel
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.account.usecase.GetNotificationSettings
import com.welrivex.yourparkingspace.domain.account.usecase.SetNotificationSettings
import com.welrivex.yourparkingspace.domain.models.NotificationSettings
import com.welrivex.yourparkingspace.domain.models.NotificationValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MyNotificationsViewModel(
    private val getNotificationSettings: GetNotificationSettings,
    private val setNotificationSettings: SetNotificationSettings,
    override val appState: AppState,
) : AuthViewModel(appState) {

    // the last fetched or saved notification settings, used to tell whether the form has changes
    private var initialNotificationSettings: NotificationSettings? = null

    /**
     * Starts true, so edits are dropped until the first fetch completes.
     */
    private val _loading = MutableStateFlow(true)
    val loading: Flow<Boolean> = _loading

    private val _showError = MutableStateFlow(false)
    val showError: Flow<Boolean> = _showError

    /**
     * Null until a fetch emits; edits and posts do nothing while it is null.
     */
    private val _notificationSettings = MutableStateFlow<NotificationSettings?>(null)
    val notificationSettings: Flow<NotificationSettings?> = _notificationSettings

    private val _updateButtonState =
        MutableStateFlow<UpdateButtonState>(UpdateButtonState.Enabled)
    val updateButtonState: StateFlow<UpdateButtonState> = _updateButtonState

    /**
     * Reads the baseline when each settings value is emitted, so it is true only when that value
     * differs from the last fetched or saved settings.
     */
    val updateButtonVisibility = notificationSettings.map { it != initialNotificationSettings }

    fun fetchNotificationSettings() = viewModelScope.launch {
        _loading.emit(true)

        val settings = retryUntilSuccess {
            getNotificationSettings.execute()
        }

        // The baseline is set before emitting, so the map above compares the fresh settings with
        // themselves and hides the button.
        initialNotificationSettings = settings

        _notificationSettings.emit(
            settings
        )

        _loading.emit(false)
    }

    fun updateNotificationValues(group: NotificationGroupData, values: NotificationValues) {
        if (!_loading.value) {
            _notificationSettings.value?.apply {
                // For example, Reminder with new values gives a copy where only reminder changes
                // and confirmation and general stay as they were.
                val updatedNotificationSettings = when (group) {
                    NotificationGroupData.Confirmation -> {
                        copy(confirmation = values)
                    }
                    NotificationGroupData.Reminder -> {
                        copy(reminder = values)
                    }
                    NotificationGroupData.General -> {
                        copy(general = values)
                    }
                }

                // update the settings flow so that the UI refreshes the form
                _notificationSettings.value = (updatedNotificationSettings)
                // Any edit moves the button back from Saved to Enabled.
                _updateButtonState.value = UpdateButtonState.Enabled
            }
        }
    }

    fun postNotificationSettings() = viewModelScope.launch {
        // This snapshot, not later edits, becomes the baseline on success.
        val settings = _notificationSettings.value ?: return@launch
        // Loading blocks edits during the save, and any earlier error is hidden.
        _loading.value = true
        _showError.value = false

        val result = setNotificationSettings.execute(settings)

        if (result is Result.Success) {
            _updateButtonState.value = UpdateButtonState.Saved
            initialNotificationSettings = settings
        } else if (result is Result.Error) {
            _showError.value = true
        }

        _loading.value = false
    }
}
