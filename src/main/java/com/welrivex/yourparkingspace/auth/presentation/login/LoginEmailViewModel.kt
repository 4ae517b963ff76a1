/*
 * Runs email login through the LoginWithEmail use case and publishes progress as AuthViewState
 * LiveData: Loading first, then Success or Error from the result.
 */
package com.welrivex.yourparkingspace.auth.presentation.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithEmail
import com.welrivex.yourparkingspace.auth.presentation.common.AuthViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginEmailViewModel(private val loginWithEmail: LoginWithEmail) : ViewModel() {

    /**
     * Only this class writes state; observers see the read-only viewState.
     */
    private val _viewState = MutableLiveData<AuthViewState>()
    val viewState: LiveData<AuthViewState> = _viewState

    /**
     * The returned Job lets callers await or cancel the attempt; viewModelScope cancels it when
     * the ViewModel is cleared.
     */
    fun onLoginWithEmail(email: String, password: String): Job = viewModelScope.launch {
        _viewState.value = AuthViewState.Loading
        val result = loginWithEmail.execute(email, password)
        if (result == LoginWithEmail.Result.Success) {
            _viewState.value = AuthViewState.Success
        } else if (result == LoginWithEmail.Result.Failure) {
            _viewState.value = AuthViewState.Error
        }
    }

}
