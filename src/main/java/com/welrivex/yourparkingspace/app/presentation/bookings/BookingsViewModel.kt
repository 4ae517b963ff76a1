package com.welrivex.yourparkingspace.app.presentation.bookings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrivex.yourparkingspace.app.domain.repos.BookingRepository
import com.welrivex.yourparkingspace.app.presentation.AppState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BookingsViewModel(
    private val bookingRepository: BookingRepository,
    appState: AppState
) : ViewModel() {
    val loggedIn: LiveData<Boolean> = appState.authFlow.asLiveData()

    init {
        // This runs once per ViewModel instance and is not awaited, so the fetched values apply
        // later in the background.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    /**
     * The Job lets the caller wait for or cancel the refresh. It is also cancelled when the
     * ViewModel is cleared.
     */
    fun refreshLocalBookings(): Job =
        viewModelScope.launch {
            bookingRepository.refreshLocalBookings()
        }
}
