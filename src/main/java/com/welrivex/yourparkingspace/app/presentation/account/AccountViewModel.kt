/*
 * Tracks whether the user is logged in, decides whether the HiyaCar entry is shown, and reports
 * logout to the UI. On creation it starts mirroring AppState.authFlow into loggedIn. A flag lookup
 * chained to loggedIn produces hiyaCarVisible. onLogoutConfirmed runs the logout use case, then
 * emits a one-off LoggedOut event through a channel.
 */
package com.welrivex.yourparkingspace.app.presentation.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.usecase.Logout
import com.welrivex.yourparkingspace.domain.usecase.GetFeatureEnabled
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AccountViewModel(
    private val logout: Logout,
    private val appState: AppState,
    private val getFeatureEnabled: GetFeatureEnabled
) : ViewModel() {
    /**
     * A default Channel is rendezvous, so send suspends until a collector takes the event.
     * receiveAsFlow hands each event to exactly one collector.
     */
    private val _events = Channel<Event>()
    val events: Flow<Event> = _events.receiveAsFlow()

    private val _loggedIn = MutableLiveData(false)
    val loggedIn: LiveData<Boolean> = _loggedIn

    /**
     * When logged out, the map returns false without calling the feature lookup. Each new login
     * value reruns the lookup.
     */
    val hiyaCarVisible: LiveData<Boolean> = loggedIn
        .asFlow()
        .map { if (it) isHiyaCarEligible() else false }
        .asLiveData()

    init {
        checkLoginStatus()
    }

    private fun checkLoginStatus(): Job = viewModelScope.launch {
        appState.authFlow.collectLatest {
            _loggedIn.value = it
        }
    }

    private suspend fun isHiyaCarEligible(): Boolean {
        val featureResult = getFeatureEnabled.execute(AppFeature.FEATURE_RENT_OUT_YOUR_CAR.featureName)

        // A non-Success result yields false, so a failed lookup hides the entry.
        return (featureResult as? Result.Success)?.value ?: false
    }

    fun onLogoutConfirmed(): Job = viewModelScope.launch {
        logout.execute()
        // The event is sent only after logout.execute() returns, so the UI reacts to a finished
        // logout.
        _events.send(Event.LoggedOut)
    }

    enum class AppFeature(val featureName: String, val default: Boolean = false) {
        FEATURE_RENT_OUT_YOUR_CAR("hiyacar", default = false)
    }

    sealed class Event {
        object LoggedOut : Event()
    }
}
