/*
 * Runs a password-reset request for a screen: requestPasswordReset raises the loading flag, calls
 * the ForgotPassword use case inside retryUntilSuccess, then clears loading and emits a one-off
 * success event.
 */
package com.welrivex.yourparkingspace.auth.presentation.login.passwordReset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.auth.domain.usecase.ForgotPassword
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PasswordResetViewModel(private val forgotPassword: ForgotPassword) : ViewModel() {

    private val _loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * A rendezvous channel, so send suspends until a collector takes the value, and each event
     * goes to one collector only.
     */
    private val _successDialogEvent = Channel<Boolean>()
    val successDialogEvent: Flow<Boolean> = _successDialogEvent.receiveAsFlow()

    fun requestPasswordReset(email: String) {

        viewModelScope.launch {
            // show loading
            _loading.value = true

            // Loading stays on until this block returns.
            retryUntilSuccess {
                forgotPassword.execute(email)
            }

            // Turn off loading screen
            _loading.value = false

            // Show success dialog
            _successDialogEvent.send(true)

        }
    }

}
