/*
 * Turns the stored location onboarding flag into a LiveData event that the fragment observes for
 * navigation. Accepting the permission sets the flag and publishes again.
 */
package com.welrivex.yourparkingspace.onboarding.feature.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welrivex.yourparkingspace.data.preferences.AppPreferences

class LocationPermissionViewModel(private val appPreferences: AppPreferences) : ViewModel() {

    sealed class PermissionEvent {
        object GrantedEvent : PermissionEvent()
        object DeniedEvent : PermissionEvent()
    }

    private val _state: MutableLiveData<PermissionEvent> = MutableLiveData()
    val state: LiveData<PermissionEvent>
        get() = _state

    fun checkPreferences() {
        val permissionHandled = appPreferences.locationOnboarded

        // The value true maps to GrantedEvent and false to DeniedEvent. Setting value directly
        // requires the main thread.
        when (permissionHandled) {
            true -> PermissionEvent.GrantedEvent
            false -> PermissionEvent.DeniedEvent
        }.let { _state.value = it }
    }

    fun acceptLocationPermission() {
        // The flag is written first so that the following check reads the updated value.
        appPreferences.locationOnboarded = true
        checkPreferences()
    }
}
