/*
 * Exposes navigation as one-shot events through a read-only LiveData. allowNotifications stores
 * notification consent as true in AppPreferences and then emits NavigateHome. navigateHome emits
 * NavigateHome on its own.
 */
package com.welrivex.yourparkingspace.onboarding.feature.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.AppPreferences

class AccountViewModel(
    private val appPreferences: AppPreferences
) : ViewModel() {
    private val mutableEvents = MutableLiveData<Event>()
    val events: LiveData<Event> = mutableEvents

    fun navigateHome() {
        mutableEvents.value = Event.NavigateHome
    }

    fun allowNotifications() {
        appPreferences.setNotificationConsent(true)
        navigateHome()
    }

    sealed class Event {
        object NavigateHome : Event()
    }
}
