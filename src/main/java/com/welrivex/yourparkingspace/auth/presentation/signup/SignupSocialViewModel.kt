/*
 * Runs social sign-up: loginSocial trades a provider access token for an AuthToken, then sends the
 * form details held in userDetails to UpdateUser with that token. Progress is published through
 * state as Loading, then Success or Error. A failed update instead emits true on updateFailures
 * and leaves state at Loading. userDetails is read only after login succeeds, so it has to be set
 * before loginSocial runs.
 */
package com.welrivex.yourparkingspace.auth.presentation.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.SocialProvider
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithSocial
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateUser

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import timber.log.Timber

import com.welrivex.yourparkingspace.auth.presentation.common.AuthViewState
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.SocialAuthProviders

class SignupSocialViewModel(
        private val loginWithSocial: LoginWithSocial,
        private val updateUser: UpdateUser,
        private val mainDispatcher: CoroutineDispatcher,
        private val socialAuthProviders: SocialAuthProviders
) : ViewModel() {

    private val mutableState = MutableLiveData<AuthViewState>()

    val state: LiveData<AuthViewState> = mutableState

    // Details are when signing up while using a social provider
    var userDetails: User = User()

    /**
     * A default Channel has no buffer, so send suspends until a collector takes the value;
     * receiveAsFlow hands each value to only one collector.
     */
    private val updateFailureChannel = Channel<Boolean>()
    val updateFailures: Flow<Boolean> = updateFailureChannel.receiveAsFlow()

    fun cancelSignUp(): Job = viewModelScope.launch {
        socialAuthProviders.clear()
    }

    fun loginSocial(provider: SocialProvider, accessToken: String): Job = viewModelScope.launch(mainDispatcher) {
        mutableState.value = AuthViewState.Loading

        try {
            val result = loginWithSocial.execute(provider, accessToken, isSignUp = true)

            if (result is Result.Success) {
                // The success value is assumed non-null; a null throws, is caught below and sets
                // Error.
                updateUserDetails(result.value!!)
            } else {
                mutableState.value = AuthViewState.Error
            }
        } catch (e: Exception) {
            // Exceptions from both the login call and updateUserDetails end up here and turn into
            // Error.
            Timber.d(e, "logging in with $provider")
            mutableState.value = AuthViewState.Error
        }
    }

    private suspend fun updateUserDetails(authToken: AuthToken) {
        val result = updateUser.execute(userDetails.name, userDetails.surname, userDetails.email, userDetails.phone, authToken)

        if (result is Result.Success) {
            mutableState.value = AuthViewState.Success
        } else if (result is Result.Error) {
            Timber.d("Failed to update user")
            // This suspends until the UI collects the failure, and state is not changed, so it
            // stays at Loading.
            updateFailureChannel.send(true)
        }
    }

    data class User(
            val name: String = "",
            val surname: String = "",
            val email: String = "",
            val phone: String = ""
    )
}
