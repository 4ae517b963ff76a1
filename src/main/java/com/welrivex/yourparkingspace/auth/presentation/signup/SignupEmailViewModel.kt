/*
 * Registers a user by email: register runs SignUpWithEmail in viewModelScope and turns its result
 * into an AuthViewState, which is posted to viewState for the screen to observe.
 */
package com.welrivex.yourparkingspace.auth.presentation.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithEmail
import com.welrivex.yourparkingspace.auth.domain.usecase.SignUpWithEmail
import com.welrivex.yourparkingspace.auth.presentation.common.AuthViewState
import kotlinx.coroutines.launch
import timber.log.Timber

class SignupEmailViewModel(
    private val signUpWithEmail: SignUpWithEmail,
) : ViewModel() {

    private val _viewState = MutableLiveData<AuthViewState>()
    val viewState: LiveData<AuthViewState> = _viewState

    /**
     * The optional profile fields default to null and the marketing preference defaults to false,
     * and the returned Job lets callers cancel or join the signup.
     */
    fun register(
        email: String,
        password: String,
        firstName: String? = null,
        lastName: String? = null,
        mobile: String? = null,
        marketingPref: Boolean = false
    ) = viewModelScope.launch {

        // Call use case
        when (signUpWithEmail.execute(
            email,
            password,
            firstName,
            lastName,
            mobile,
            marketingPref
        )) {

            // The result is matched against the two Result values, and postValue is used, so if
            // states are posted faster than the main thread delivers them, observers see only the
            // last.
            LoginWithEmail.Result.Success -> {
                Timber.d("user signed up successfully")
                _viewState.postValue(AuthViewState.Success)
            }
            LoginWithEmail.Result.Failure -> {
                Timber.d("Error creating an account.")
                _viewState.postValue(AuthViewState.Error)
            }
        }

    }
}
