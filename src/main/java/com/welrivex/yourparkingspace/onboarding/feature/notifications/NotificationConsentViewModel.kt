/*
 * View model for the notification-consent screen's navigation. Finishing onboarding sets
 * notificationsOnboarded in AppPreferences and then posts a Home event, which observers receive
 * through navigationEvent.
 */
package com.welrivex.yourparkingspace.onboarding.feature.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welrivex.yourparkingspace.data.preferences.AppPreferences

class NotificationConsentViewModel(
    private val appPreferences: AppPreferences
) : ViewModel() {

    // Navigation
    private val _navigationEvent = MutableLiveData<NavigationEvent>()
    val navigationEvent: LiveData<NavigationEvent> = _navigationEvent

    fun notificationOnboardingCompleted() {
        appPreferences.notificationsOnboarded = true
        navigateHome()
    }

    /**
     * postValue hands the event to the main thread later, so this can be called from any thread.
     */
    fun navigateHome() = _navigationEvent.postValue(NavigationEvent.Home)

    sealed class NavigationEvent {
        object Home : NavigationEvent()
    }
}
