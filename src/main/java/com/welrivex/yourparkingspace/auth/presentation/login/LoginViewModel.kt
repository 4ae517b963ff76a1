/*
 * Drives the login screen by turning taps and social sign-in results into one-shot LoginEvent
 * values that the screen collects from events. Each public handler launches a coroutine in
 * viewModelScope on mainDispatcher and returns its Job. After a social sign-in,
 * onSocialAuthTokenReceived asks checkSocialIsConnected whether the account is already linked. A
 * linked account goes through loginSocial and handleAuthResult, which ends in LoginSucceeded,
 * SocialAccountConflict or LoginFailed. An unlinked account gets SocialResultReceived so the
 * screen can route it to signup.
 */
package com.welrivex.yourparkingspace.auth.presentation.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.SocialAuthConflict
import com.welrivex.yourparkingspace.auth.domain.models.SocialProvider
import com.welrivex.yourparkingspace.auth.domain.usecase.CheckSocialIsConnected
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithSocial
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.SocialAuthProvider
import com.welrivex.yourparkingspace.auth.presentation.models.SocialResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginViewModel(
    private val loginWithSocial: LoginWithSocial,
    private val checkSocialIsConnected: CheckSocialIsConnected,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * With no capacity argument this channel is a rendezvous channel, so each send suspends until
     * a collector takes the event. Events sent while nothing collects wait in their coroutines and
     * are lost only if viewModelScope is cancelled.
     */
    private val eventChannel = Channel<LoginEvent>()
    /**
     * With receiveAsFlow each event reaches exactly one collector, so two collectors would split
     * the events between them rather than both seeing each one.
     */
    val events: Flow<LoginEvent> = eventChannel.receiveAsFlow()

    /**
     * Navigation requests and outcomes share one type so the screen can handle them all in a
     * single when over the events flow.
     */
    sealed class LoginEvent {
        object LoginWithEmail : LoginEvent()
        class ProviderSelected(val provider: SocialProvider) : LoginEvent()
        class SocialResultReceived(val provider: SocialProvider, val result: SocialResult) : LoginEvent()
        object LoginFailed : LoginEvent()
        object LoginSucceeded : LoginEvent()
        object SocialAccountConflict : LoginEvent()
        object TermsClicked : LoginEvent()
        object PrivacyPolicyClicked : LoginEvent()
    }

    fun onLoginWithEmail() = viewModelScope.launch(mainDispatcher) {
        eventChannel.send(LoginEvent.LoginWithEmail)
    }

    fun onLoginWithFacebook() = viewModelScope.launch(mainDispatcher) {
        eventChannel.send(LoginEvent.ProviderSelected(SocialProvider.FACEBOOK))
    }

    fun onLoginWithGoogle() = viewModelScope.launch(mainDispatcher) {
        eventChannel.send(LoginEvent.ProviderSelected(SocialProvider.GOOGLE))
    }

    /**
     * The first name and last name go into the connection check. The email is used only when
     * building the SocialResult for signup.
     */
    fun onSocialAuthTokenReceived(provider: SocialProvider, result: SocialAuthProvider.Result.Success) = viewModelScope.launch(mainDispatcher) {
        when (val checkConnectedResult = checkSocialIsConnected.execute(
            provider,
            result.token,
            result.firstName,
            result.lastName
        )) {
            is Result.Success -> {
                // Connected accounts log straight in; others go on to social signup
                if (checkConnectedResult.value == true) {
                    loginSocial(provider, result.token)
                } else {
                    eventChannel.send(LoginEvent.SocialResultReceived(
                        provider,
                        SocialResult(
                            result.token,
                            result.email,
                            result.firstName,
                            result.lastName
                        )
                    ))
                }
            }
            is Result.Error -> Timber.e("Failed to check social account connection")
        }
    }

    /**
     * Errors are logged, and both errors and success go through
     * handleAuthResult.
     */
    private suspend fun loginSocial(provider: SocialProvider, token: String) {
        when (val loginResult = loginWithSocial.execute(provider, token)) {
            is Result.Success -> handleAuthResult(loginResult)
            is Result.Error -> {
                Timber.e("Error logging in with $provider")
                // The error is still passed on so handleAuthResult can tell a conflict apart from
                // a plain failure.
                handleAuthResult(loginResult)
            }
        }
    }

    fun onTermsClicked() = viewModelScope.launch(mainDispatcher) {
        eventChannel.send(LoginEvent.TermsClicked)
    }

    fun onPrivacyPolicyClicked() = viewModelScope.launch(mainDispatcher) {
        eventChannel.send(LoginEvent.PrivacyPolicyClicked)
    }

    /**
     * Maps an auth result to exactly one event. The AuthToken inside a success is not read here.
     */
    private suspend fun handleAuthResult(result: Result<AuthToken>) {
        when (result) {
            is Result.Success -> eventChannel.send(LoginEvent.LoginSucceeded)
            is Result.Error -> when (result.type) {
                // Only the SocialAuthConflict error type gets its own event. Every other error
                // type falls through to LoginFailed.
                SocialAuthConflict -> eventChannel.send(LoginEvent.SocialAccountConflict)
                else -> eventChannel.send(LoginEvent.LoginFailed)
            }
        }
    }
}
