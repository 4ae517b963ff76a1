/*
 * Decides where the splash screen leads and publishes that as one LiveData event.
 * resolveInitialState picks a destination from two onboarding flags, and checkAppVersion may post
 * UpdateRequired from config. Creating the view model starts a recent-location fetch on the given
 * dispatcher. Both methods use postValue, so when several posts happen before the main thread
 * delivers, only the last one reaches the observer.
 */
package com.welrivex.yourparkingspace.app.presentation.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.data.preferences.AppPreferences
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.location.GetRecentUserLocation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class SplashViewModel(
    private val appPreferences: AppPreferences,
    private val configManager: ConfigManager,
    private val recentLocationUseCase: GetRecentUserLocation,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    sealed class SplashEvent {
        object UpdateRequired : SplashEvent()
        object Authenticated : SplashEvent()
        object NotAuthenticated : SplashEvent()
        object OnboardingRequired : SplashEvent()
    }

    private val mutableState = MutableLiveData<SplashEvent>()
    val state: LiveData<SplashEvent> = mutableState

    /**
     * For example, with locationOnboarded true and notificationsOnboarded false the result is
     * OnboardingRequired. Only when both flags are true is the result Authenticated.
     */
    fun resolveInitialState() {
        mutableState.postValue(
            when {
                // The location step is checked first, so the notification step follows it.
                !appPreferences.locationOnboarded -> SplashEvent.NotAuthenticated
                !appPreferences.notificationsOnboarded -> SplashEvent.OnboardingRequired
                else -> SplashEvent.Authenticated
            }
        )
    }

    fun checkAppVersion() {
        // A config value that is not a plain integer parses to null and skips the update prompt.
        // For example, "4021" prompts an update and "4020" does not.
        val minSupportedVersion = configManager.minSupportedAppVersion.toIntOrNull()

        // Ask for an update when the minimum supported version is above this build's version.
        if (minSupportedVersion != null && minSupportedVersion > 4020) {
            mutableState.postValue(SplashEvent.UpdateRequired)
        }
    }

    init {
        viewModelScope.launch(mainDispatcher) { recentLocationUseCase.execute() }
    }
}
