/*
 * Looks up the login state from AppState in a coroutine and exposes the answer as read-only
 * LiveData for AuthFragment to observe.
 */
package com.welrivex.yourparkingspace.app.presentation.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.AppState
import kotlinx.coroutines.launch

open class AuthViewModel(
    open val appState: AppState
) : ViewModel() {

    private val _isLoggedIn = MutableLiveData<Boolean>()
    val isLoggedIn: LiveData<Boolean> = _isLoggedIn

    /**
     * Each call sets a new value, so observers are notified again even if the state is unchanged.
     */
    fun isUserAuthenticated() = viewModelScope.launch {
        _isLoggedIn.value = appState.isLoggedIn()
    }
}
